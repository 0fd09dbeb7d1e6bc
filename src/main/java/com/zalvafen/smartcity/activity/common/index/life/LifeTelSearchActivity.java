package com.zalvafen.smartcity.activity.common.index.life;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.SimpleAdapter;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.bean.model.ComplaintItem;
import com.zalvafen.smartcity.ui.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 便民电话搜索：按关键字查号码，点击拨打。
 */
public class LifeTelSearchActivity extends ParentTitleActivity {
	Context context;
	Handler handler;
	String keyword = "";
	// 已显示的最后一条号码的id，用于翻页
	String pageIndex = "0";
	boolean isLoading = false;
	List<Map<String, Object>> telList = new ArrayList<Map<String, Object>>();
	EditText searchEdit;
	XListView listView;
	Runnable searchRunnable = new SearchInitialTask(this);
	private SimpleAdapter telAdapter;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.life_tel_search);
		context = this;
		handler = new LifeTelSearchHandler(this);

		findViewById(R.id.life_tel_list_cancel).setOnClickListener(new BackClickListener(this));
		searchEdit = (EditText) findViewById(R.id.life_tel_input);
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
		searchEdit.setOnTouchListener(new SearchDrawableTouchListener(this));

		listView = (XListView) findViewById(R.id.life_tel_list);
		telAdapter = new SimpleAdapter(this, telList, R.layout.life_tel_list_item,
				new String[] { "id", "title", "phone", "address" },
				new int[] { R.id.life_tel_item_id, R.id.life_tel_item_title, R.id.life_tel_item_num, R.id.life_tel_item_address });
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
		listView.setAdapter(telAdapter);
		listView.setXListViewListener(new LifeTelLoadMoreListener(this));
		listView.setOnItemClickListener(new LifeTelItemClickListener(this));
	}

	/**
	 * 新的搜索结果，替换原列表。
	 */
	void setTelList(List list) {
		addTelList(list, true);
	}

	/**
	 * 追加一页结果（reset为true时先清空）；不足10条时不再加载更多。
	 */
	void addTelList(List list, boolean reset) {
		if (reset) {
			telList.clear();
			pageIndex = "0";
		}
		int count = list == null ? 0 : list.size();
		for (int i = 0; i < count; i++) {
			ComplaintItem item = (ComplaintItem) list.get(i);
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("id", item.id);
			map.put("title", item.title);
			map.put("phone", item.phoneNumber);
			map.put("address", item.address);
			telList.add(map);
			pageIndex = item.id;
		}
		telAdapter.notifyDataSetChanged();
		listView.setPullLoadEnable(count >= 10);
	}

	void loadMore() {
		new Thread(new SearchTask(this)).start();
	}

	void stopLoading(XListView view) {
		view.stopRefresh();
		view.stopLoadMore();
		view.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
	}
}
