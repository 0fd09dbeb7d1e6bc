/*
 * Keyword search for houses, with a history of recent keywords kept in PreferenceStore under
 * "HouseSearchHistory" as a '|'-separated string. onCreate loads the history, binds the views,
 * creates SearchHandler and shows the history list. The search button trims the input, moves the
 * keyword to the front of the history, saves it, and starts SearchLoadRunnable on a background
 * thread. openResult opens the result list with the returned data and the keyword.
 */
package com.zalvafen.smartcity.activity.common.house;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.bean.house.HouseListDataStruct;
import com.zalvafen.smartcity.utils.ClickGuard;
import com.zalvafen.smartcity.utils.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 房源搜索
 * */
public class HouseSearchActivity extends  ParentTitleActivity implements View.OnClickListener{
	Context context;
	/**
	 * Holds the last submitted keyword after trimming.
	 */
	String keyword = "";

	private Button backButton;
	private Button searchButton;
	private ListView historyList;
	EditText keywordInput;
	
	List history;
	private ArrayAdapter historyAdapter;
	Handler handler;
	private String[] historyItems = null;
	private PreferenceStore historyStore = null;

	/**
	 * Set true when a search is requested, so repeat taps get a toast instead; startSearch resets
	 * it when the keyword is empty.
	 */
	boolean searching = false;
	
	private Runnable searchRunnable = new SearchLoadRunnable(this);



	/**
	 * 打开结果视图
	 * */
	@SuppressWarnings("unchecked")
	final void openResult(Object data)
	{
		Intent i = new Intent();
		i.setClass(this, HouseSearchResultListActivity.class);
		// The data must be a HouseListDataStruct, or the cast throws.
		i.putExtra("HouseInfo", (HouseListDataStruct)data);

		i.putExtra("keywords", keyword);
		startActivity(i);
		overridePendingTransition(R.anim.left_in, R.anim.right_out);
	}

	/**
	 * 从View中绑定数据
	 * */
	private void bindViews(){
		backButton = (Button)findViewById(R.id.hs_back_btn);
		backButton.setOnClickListener(this);

		searchButton = (Button)findViewById(R.id.search_btn);
		searchButton.setOnClickListener(this);

		keywordInput = (EditText)findViewById(R.id.hs_query_text);

		historyList = (ListView)findViewById(R.id.hs_history_list);
	}
	

	/**
	 * 初始化Handler
	 */
	private void initHandler()
	{
		handler = new SearchHandler(this);
	}
	
	/**
	 * 加载之前的选择历史纪录
	 * */
	private void loadHistory(){
		history = new ArrayList();
		
		historyStore = PreferenceStore.getInstance(context);
		String h = historyStore.getString("HouseSearchHistory");
		if(h!=null&&h!=""){
			// split takes a regex, so the pipe is escaped; trailing empty strings are dropped, so
			// "a|b|" gives [a, b].
			historyItems = h.split("\\|");
			
			if(historyItems.length>0){
				// Only the first ten stored entries are loaded.
				for(int i=0;i<10&&i<historyItems.length;i++){
					if(historyItems[i] != null)
						history.add(historyItems[i]);
				}					
			}
		}
	}
	
	/**
	 * 设置列表相关信息
	 * */
	private void setupHistoryList(){
		historyAdapter = new ArrayAdapter(context, R.layout.searchlist_item, history);
		historyList.setOnItemClickListener(new SearchItemClickListener(this));
		historyList.setAdapter(historyAdapter);
	}	
	
	/**
	 * 开始搜索
	 * */
	final void startSearch(){
		// An empty keyword shows a toast and clears the searching flag so the next tap is
		// accepted.
		if(keyword==null||keyword==""||keyword.length()==0){
			Toast.makeText(context, "无关键字信息", 1000).show();
			searching = false;
		}else{
			new Thread(searchRunnable).start();
			
		}
	}
	
	/**
	 * 保存搜索关键字历史
	 * */
	final void saveHistory(){
		// A keyword already present moves to the front instead of being duplicated: [b, a]
		// searching a becomes [a, b].
		int index = history.indexOf(keyword);
		
		if(index==-1){
			history.add(0, keyword);
		}else{
			history.remove(index);
			history.add(0, keyword);
		}
		
		String v = "";
		// Only the first ten entries are saved, each followed by '|', so [a, b] is stored as
		// "a|b|". The in-memory list can grow past ten until the next load.
		for(int i=0;i<history.size()&&i<10;i++){
			v += (String)history.get(i) + '|';
		}
		historyStore.putString("HouseSearchHistory", v);
		
		// The adapter wraps this same list, so it only needs to be told to redraw.
		historyAdapter.notifyDataSetChanged();		
	}
	
	@Override
	public void onClick(View v){
		if(ClickGuard.isRepeatedTap())
			return;
		if(v==backButton){
			((Activity)context).finish();
			overridePendingTransition(0, R.anim.push_down_out);
		}else if(v==searchButton){
			if(searching){
				Toast.makeText(context, "正在搜索，请稍候!", 1000).show();
				return;
			}
			searching = true;
			keyword = keywordInput.getText().toString().trim();
			//一定要加trim() 处理下用户可能输入空格的情况
			if(keyword.length()>0)
				saveHistory();
			startSearch();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.house_search_activity);
		context = this;
		
		// loadHistory and bindViews must run before setupHistoryList, which needs both the history
		// list and the ListView.
		loadHistory();
		bindViews();
		initHandler();
		setupHistoryList();
	}
	
	@Override
	public void onResume(){
		super.onResume();

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK&&event.getAction()== KeyEvent.ACTION_DOWN){
			((Activity)context).finish();
			overridePendingTransition(0, R.anim.push_down_out);
		}
		return super.onKeyDown(keyCode, event);		
	}	
}
