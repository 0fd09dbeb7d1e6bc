/*
 * Area picker that returns a district choice to the screen that opened it. buildAreaList makes a
 * fixed list of entries, each with an integer code under "intValue" and a name under "value", and
 * setupList shows them through a SimpleAdapter. onCreate reads the current selection from the same
 * two extras. returnSelection sends selectedValue and selectedName back with RESULT_OK, and the
 * back key returns RESULT_CANCELED.
 */
package com.zalvafen.smartcity.activity.common.house;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HouseSearchAreaListActivity extends ParentTitleActivity {
	Context context;

	String selectedName;
	/**
	 * Defaults to -1, the code of the first entry (unrestricted).
	 */
	int selectedValue;
	
	/**
	 * The codes are not list positions: 14 is absent, and 16 and 17 come before 15, which is last.
	 * For example, position 14 holds code 16.
	 */
	private List buildAreaList(){
		List list = new ArrayList();
		 Map map = null;
	
		 map = new HashMap();
		 map.put("intValue", -1);
		 map.put("value", "不限");
		 list.add(map);
		 
		 map = new HashMap();
		 map.put("intValue", 1);
		 map.put("value", "江岸区");
		 list.add(map);
		 
		 map = new HashMap();
		 map.put("intValue", 2);
		 map.put("value", "江汉区");
		 list.add(map);
		 
		 map = new HashMap();
		 map.put("intValue", 3);
		 map.put("value", "硚口区");
		 list.add(map);
		 
		 map = new HashMap();
		 map.put("intValue", 4);
		 map.put("value", "汉阳区");
		 list.add(map);
		 
		 map = new HashMap();
		 map.put("intValue", 5);
		 map.put("value", "武昌区");
		 list.add(map);
		 
		 map = new HashMap();
		 map.put("intValue", 6);
		 map.put("value", "青山区");
		 list.add(map);
		 
		 map = new HashMap();
		 map.put("intValue", 7);
		 map.put("value", "洪山区");
		 list.add(map);
		 
		 map = new HashMap();
		 map.put("intValue", 8);
		 map.put("value", "东西湖区");
		 list.add(map);
		 
		 map = new HashMap();
		 map.put("intValue", 9);
		 map.put("value", "汉南区");
		 list.add(map);
		 
		 map = new HashMap();
		 map.put("intValue", 10);
		 map.put("value", "蔡甸区");
		 list.add(map);
		 
		 map = new HashMap();
		 map.put("intValue", 11);
		 map.put("value", "江夏区");
		 list.add(map);
		 
		 map = new HashMap();
		 map.put("intValue", 12);
		 map.put("value", "黄陂区");
		 list.add(map);
		 
		 map = new HashMap();
		 map.put("intValue", 13);
		 map.put("value", "新洲区");
		 list.add(map);
		 
		 map = new HashMap();
		 map.put("intValue", 16);
		 map.put("value", "东湖高新区");
		 list.add(map);
		 
		 map = new HashMap();
		 map.put("intValue", 17);
		 map.put("value", "经济技术开发区");
		 list.add(map);
		 
		 map = new HashMap();
		 map.put("intValue", 15);
		 map.put("value", "其它");
		 list.add(map);
		 
		 return list;
		
	}
	
	private void setupList() {
		List areaList = buildAreaList();	
		
		ListView areaListView = (ListView)findViewById(R.id.area_list);
		// A cache color hint of 0 makes the list's scroll cache transparent, so rows keep the
		// window background while scrolling.
		areaListView.setCacheColorHint(0);
		
		// Each row shows the code in house_search_area_list_item_intvalue and the name in
		// house_search_area_list_item_value, the two ids AreaListItemClickListener reads.
		SimpleAdapter adapter = new SimpleAdapter(context, areaList, R.layout.ha_select_area_list_item, new String[]{"intValue","value"}, new int[]{R.id.house_search_area_list_item_intvalue, R.id.house_search_area_list_item_value});
		
		areaListView.setAdapter(adapter);

		areaListView.setOnItemClickListener(new AreaListItemClickListener(this));
	}
	
	
	final void returnSelection(){
		// Reuses the launching Intent, so the caller gets its own extras back with intValue and
		// value overwritten by the selection.
		Intent i = getIntent();
		i.putExtra("intValue", selectedValue);
		i.putExtra("value", selectedName);
		
		setResult(Activity.RESULT_OK, i);
		((Activity)context).finish();
		overridePendingTransition(0, R.anim.zoom_exit);
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.house_search_area_list_activity);
		context = this;
		Intent i = getIntent();
		// A caller that passes no selection starts at -1, the first entry's code.
		selectedValue = i.getIntExtra("intValue", -1);
		selectedName = i.getStringExtra("value");
		
		TextView header = (TextView)findViewById(R.id.title_text);
		header.setText("选择区域");
		
		ImageView back = (ImageView)findViewById(R.id.main_gov_return_back);
		back.setOnClickListener(new AreaListBackClickListener(this));
		
		setupList();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK&&event.getAction()== KeyEvent.ACTION_DOWN){
			// A cancelled result still carries the incoming Intent with its original extras.
			setResult(Activity.RESULT_CANCELED, getIntent());
			((Activity)context).finish();
			overridePendingTransition(0, R.anim.zoom_exit);
		}
		return super.onKeyDown(keyCode, event);		
	}
}
