/*
 * Lists the city's districts as code/label maps for selection, with "不限" (-1) first and "其它" (15)
 * placed last after codes 16 and 17. openSearchByArea starts HouseSearchByAreaActicity with areaId
 * and areaName as the "intValue" and "value" extras. It then finishes this screen instead of
 * setting a result. The close button and the list rows each get their own listener object built
 * with this activity, and the back key finishes with RESULT_CANCELED.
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

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 房产数据列表筛选区域视图
 */
public class HouseSearchFilterAreaActivity extends ParentTitleActivity {

	Context context;
	/**
	 * areaId and areaName are never assigned inside this class. Unless they are set before
	 * openSearchByArea runs, it sends 0 and null.
	 */
	int areaId;
	String areaName;

	// 创建区域列表数据
	private List buildAreaList() {
		// The codes and labels match areaName in HouseSearchFilterActivity, and code 14 is
		// likewise absent.
		List<Map<String, Object>> areaList = new ArrayList<Map<String, Object>>();
		Map<String, Object> area = new HashMap<String, Object>();
		area.put("intValue", -1);
		area.put("value", "不限");
		areaList.add(area);

		area = new HashMap<String, Object>();
		area.put("intValue", 1);
		area.put("value", "江岸区");
		areaList.add(area);
		area = new HashMap<String, Object>();
		area.put("intValue", 2);
		area.put("value", "江汉区");
		areaList.add(area);
		area = new HashMap<String, Object>();
		area.put("intValue", 3);
		area.put("value", "硚口区");
		areaList.add(area);
		area = new HashMap<String, Object>();
		area.put("intValue", 4);
		area.put("value", "汉阳区");
		areaList.add(area);
		area = new HashMap<String, Object>();
		area.put("intValue", 5);
		area.put("value", "武昌区");
		areaList.add(area);
		area = new HashMap<String, Object>();
		area.put("intValue", 6);
		area.put("value", "青山区");
		areaList.add(area);
		area = new HashMap<String, Object>();
		area.put("intValue", 7);
		area.put("value", "洪山区");
		areaList.add(area);
		area = new HashMap<String, Object>();
		area.put("intValue", 8);
		area.put("value", "东西湖区");
		areaList.add(area);
		area = new HashMap<String, Object>();
		area.put("intValue", 9);
		area.put("value", "汉南区");
		areaList.add(area);
		area = new HashMap<String, Object>();
		area.put("intValue", 10);
		area.put("value", "蔡甸区");
		areaList.add(area);
		area = new HashMap<String, Object>();
		area.put("intValue", 11);
		area.put("value", "江夏区");
		areaList.add(area);
		area = new HashMap<String, Object>();
		area.put("intValue", 12);
		area.put("value", "黄陂区");
		areaList.add(area);
		area = new HashMap<String, Object>();
		area.put("intValue", 13);
		area.put("value", "新洲区");
		areaList.add(area);
		area = new HashMap<String, Object>();
		area.put("intValue", 16);
		area.put("value", "东湖高新区");
		areaList.add(area);
		area = new HashMap<String, Object>();
		area.put("intValue", 17);
		area.put("value", "经济技术开发区");
		areaList.add(area);
		// "其它" is added last even though its code, 15, is lower than the two entries before it.
		area = new HashMap<String, Object>();
		area.put("intValue", 15);
		area.put("value", "其它");
		areaList.add(area);
		return areaList;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ly_activity_grid_layout);
		context = this;

		ImageView closeButton = (ImageView) findViewById(R.id.closeButton);
		closeButton
				.setOnClickListener(new FilterAreaCloseListener(this));
		setupList();
	}

	// 设置列表视图
	private void setupList() {
		List areaList = buildAreaList();
		ListView listView = (ListView) findViewById(R.id.grid_list_view);
		listView.setCacheColorHint(0);
		// Each row binds "intValue" and "value" to its own view, so the code of a picked row can
		// be read back from that row.
		SimpleAdapter adapter = new SimpleAdapter(context, areaList,
				R.layout.ly_list_common, new String[] { "intValue", "value" },
				new int[] { R.id.house_search_area_list_item_intvalue,
						R.id.house_search_area_list_item_value });
		listView.setAdapter(adapter);
		listView
				.setOnItemClickListener(new FilterAreaItemClickListener(this));
	}

	// 跳转至按区域搜索界面
	final void openSearchByArea() {
		// A fresh intent is used, so none of the extras this screen was launched with are passed
		// on.
		Intent intent = new Intent();
		intent.setClass(context, HouseSearchByAreaActicity.class);
		intent.putExtra("intValue", areaId);
		intent.putExtra("value", areaName);
		this.startActivity(intent);
		// This screen finishes right after starting the next one, so backing out of the area
		// search skips the picker. context is this activity, so the cast and finish act on this
		// screen.
		this.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
		((Activity) context).finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On ACTION_DOWN of back, the launching intent is returned with RESULT_CANCELED. A caller
		// that skips cancelled results, as HouseSearchFilterActivity does, leaves its selection
		// unchanged.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == 0) {
			Intent intent = getIntent();
			setResult(RESULT_CANCELED, intent);
			((Activity) context).finish();
			this.overridePendingTransition(0, R.anim.hold);
		}
		return super.onKeyDown(keyCode, event);
	}
}
