/*
 * A picker for property type. It shows eight property codes and keeps the current code and label,
 * first taken from the launching intent's "intValue" and "value" extras. returnResult writes
 * propertyId and propertyName back into that same intent with result -1. These are the two keys
 * HouseSearchFilterActivity reads for its property row. Back returns RESULT_CANCELED instead.
 */
package com.zalvafen.smartcity.activity.common.house;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 列表筛选物业类型视图
 */
public class HouseSearchFilterPropertyActivity extends ParentTitleActivity {

	/**
	 * Preloaded from the intent, so returnResult sends back the incoming selection unless it is
	 * changed first.
	 */
	int propertyId; // 物业类型
	String propertyName;
	Context context;

	// 创建物业类型列表视图
	private List buildPropertyList() {
		// Codes 3 and 6 are skipped, matching the codes propertyName in HouseSearchFilterActivity
		// shows as "不限".
		List<Map<String, Object>> areaList = new ArrayList<Map<String, Object>>();
		Map<String, Object> area = new HashMap<String, Object>();
		area.put("intValue", -1);
		area.put("value", "不限");
		areaList.add(area);

		area = new HashMap<String, Object>();
		area.put("intValue", 1);
		area.put("value", "别墅");
		areaList.add(area);
		area = new HashMap<String, Object>();
		area.put("intValue", 2);
		area.put("value", "普通住宅");
		areaList.add(area);
		area = new HashMap<String, Object>();
		area.put("intValue", 4);
		area.put("value", "建筑综合体");
		areaList.add(area);
		area = new HashMap<String, Object>();
		area.put("intValue", 5);
		area.put("value", "酒店式公寓");
		areaList.add(area);
		area = new HashMap<String, Object>();
		area.put("intValue", 7);
		area.put("value", "写字楼");
		areaList.add(area);
		area = new HashMap<String, Object>();
		area.put("intValue", 8);
		area.put("value", "商铺");
		areaList.add(area);
		area = new HashMap<String, Object>();
		area.put("intValue", 9);
		area.put("value", "商住楼");
		areaList.add(area);
		return areaList;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ly_activity_grid_layout);
		context = this;

		Intent intent = getIntent();
		// A missing code becomes -1, and a missing label stays null and is returned as null.
		propertyId = intent.getIntExtra("intValue", -1);
		propertyName = intent.getStringExtra("value");

		TextView textView = (TextView) findViewById(R.id.activityTitle);
		textView.setText("物业类型");
		RelativeLayout closeButton = (RelativeLayout) findViewById(R.id.backButton);
		closeButton
				.setOnClickListener(new FilterPropertyCloseListener(this));
		setupList();
	}

	// 创建物业类型列表视图
	private void setupList() {
		List data = buildPropertyList();
		ListView listView = (ListView) findViewById(R.id.grid_list_view);
		listView.setCacheColorHint(0);
		SimpleAdapter adapter = new SimpleAdapter(context, data,
				R.layout.ly_list_common, new String[] { "intValue", "value" },
				new int[] { R.id.house_search_area_list_item_intvalue,
						R.id.house_search_area_list_item_value });
		listView.setAdapter(adapter);
		listView
				.setOnItemClickListener(new FilterPropertyItemClickListener(this));
	}

	//返回列表设置返回结果
	final void returnResult() {
		Intent intent = getIntent();
		intent.putExtra("intValue", propertyId);
		intent.putExtra("value", propertyName);
		// -1 is the value of Activity.RESULT_OK, so it passes the caller's "not cancelled" check.
		setResult(-1, intent);
		((Activity) context).finish();
		HouseSearchFilterPropertyActivity.this.overridePendingTransition(0,
				R.anim.hold);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// On ACTION_DOWN of back, the result is cancelled, so the caller keeps its previous
		// property selection.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == 0) {
			Intent intent = getIntent();
			setResult(RESULT_CANCELED, intent);
			((Activity) context).finish();
			this.overridePendingTransition(0, R.anim.hold);
		}
		return super.onKeyDown(keyCode, event);
	}
}
