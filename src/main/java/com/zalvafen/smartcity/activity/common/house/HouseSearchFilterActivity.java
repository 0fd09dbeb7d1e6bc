/*
 * Shows seven house-search criteria (area, building type, sales status, property type, price band,
 * price order and radius) as int codes, and hands them back to the screen that launched it.
 * onCreate reads each code from the launching intent, with -1 when an extra is absent.
 * buildFilterItems turns each code into a list row whose "value" is the label and whose "intValue"
 * is the code. The area and property rows are updated from onActivityResult, and
 * applyPendingValues overwrites every row with fixed values. setResultAndFinish returns the fields
 * under the same seven extra keys that onCreate read.
 */
package com.zalvafen.smartcity.activity.common.house;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.utils.StatusClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 房产筛选
 */
public class HouseSearchFilterActivity extends ParentTitleActivity {

	int status;
	int buildType;
	int avePrice;
	int radius;
	private int area; // 区域

	int order;
	private int property; // 物业类型
	Button resetButton;// 重置
	Button confirmButton;// 确定
	Button cancelButton;// 取消
	/**
	 * These private pending values are only read in this class, never assigned. So
	 * applyPendingValues always produces area, building type, status and property -1 ("不限"), price
	 * 4 ("8000-10000"), order 1 ("正序") and radius 5.
	 */
	private int pendingArea = -1; // 待选区域
	private int pendingBuildType = -1; // 待选建筑类型
	private int pendingStatus = -1; // 待选销售状态
	private int pendingProperty = -1; // 待选物业类型
	private int defaultRadius = 5; // 默认搜索半径
	private int pendingAvePrice = 4; // 待选价格区间
	private int pendingOrder = 1; // 待选价格排序方式
	Context context;
	/**
	 * Rows are in a fixed order: 0 area, 1 building type, 2 status, 3 property, 4 price, 5 order,
	 * 6 radius. applyPendingValues and onActivityResult address rows by these indexes, so
	 * reordering buildFilterItems would update the wrong rows.
	 */
	List items;
	SimpleAdapter adapter;
	// 按钮监听器
	private StatusClickListener clickListener = new FilterButtonClickListener(this);

	// 应用参数
	final void applyPendingValues() {
		// Each criterion sets its field and then rewrites both "value" and "intValue" in its row
		// map. The field is what setResultAndFinish returns, and the map is what the adapter
		// displays.
		area = pendingArea;
		((Map) items.get(0)).put("value", areaName(area));
		((Map) items.get(0)).put("intValue", area);

		buildType = pendingBuildType;
		((Map) items.get(1)).put("value", buildTypeName(pendingBuildType));
		((Map) items.get(1)).put("intValue", buildType);

		status = pendingStatus;
		((Map) items.get(2)).put("value", statusName(status));
		((Map) items.get(2)).put("intValue", status);

		property = pendingProperty;
		((Map) items.get(3)).put("value", propertyName(property));
		((Map) items.get(3)).put("intValue", property);

		avePrice = pendingAvePrice;
		((Map) items.get(4)).put("value", priceName(avePrice));
		((Map) items.get(4)).put("intValue", avePrice);

		order = pendingOrder;
		((Map) items.get(5)).put("value", orderName(order));
		((Map) items.get(5)).put("intValue", order);

		radius = defaultRadius;
		((Map) items.get(6)).put("value", radius + "km");
		((Map) items.get(6)).put("intValue", radius);
		// The rows were changed in place, so the adapter must be told before the ListView will
		// redraw them.
		adapter.notifyDataSetChanged();
	}

	// 获取区域名称
	private String areaName(int value) {
		// Unknown codes fall to the default "不限", the same label as -1. Code 14 has no case, so it
		// also shows "不限". The codes match the list in HouseSearchFilterAreaActivity.
		String name = null;
		switch (value) {
		case -1:
			name = "不限";
			break;
		case 1:
			name = "江岸区";
			break;
		case 2:
			name = "江汉区";
			break;
		case 3:
			name = "硚口区";
			break;
		case 4:
			name = "汉阳区";
			break;
		case 5:
			name = "武昌区";
			break;
		case 6:
			name = "青山区";
			break;
		case 7:
			name = "洪山区";
			break;
		case 8:
			name = "东西湖区";
			break;
		case 9:
			name = "汉南区";
			break;
		case 10:
			name = "蔡甸区";
			break;
		case 11:
			name = "江夏区";
			break;
		case 12:
			name = "黄陂区";
			break;
		case 13:
			name = "新洲区";
			break;
		case 15:
			name = "其它";
			break;
		case 16:
			name = "东湖高新区";
			break;
		case 17:
			name = "经济技术开发区";
			break;
		default:
			name = "不限";
			break;
		}
		return name;
	}

	// 获取建筑类型名称
	final String buildTypeName(int value) {
		// Codes 1 to 5 name a building height class; -1 and any other value give "不限".
		String name = null;
		switch (value) {
		case -1:
			name = "不限";
			break;
		case 1:
			name = "低层";
			break;
		case 2:
			name = "多层";
			break;
		case 3:
			name = "小高层";
			break;
		case 4:
			name = "高层";
			break;
		case 5:
			name = "超高层";
			break;
		default:
			name = "不限";
			break;
		}
		return name;
	}

	// 获取销售状态名称
	final String statusName(int value) {
		// Codes 1 to 4 name a sales stage; -1 and any other value give "不限".
		String name = null;
		switch (value) {
		case -1:
			name = "不限";
			break;
		case 1:
			name = "待售";
			break;
		case 2:
			name = "在售";
			break;
		case 3:
			name = "尾盘";
			break;
		case 4:
			name = "售完";
			break;
		default:
			name = "不限";
			break;
		}
		return name;
	}

	// 获取物业类型名称
	private String propertyName(int value) {
		// Codes 3 and 6 have no case and show "不限", the same codes that
		// HouseSearchFilterPropertyActivity leaves out of its list.
		String name = null;
		switch (value) {
		case -1:
			name = "不限";
			break;
		case 1:
			name = "别墅";
			break;
		case 2:
			name = "普通住宅";
			break;
		case 4:
			name = "建筑综合体";
			break;
		case 5:
			name = "酒店式公寓";
			break;
		case 7:
			name = "写字楼";
			break;
		case 8:
			name = "商铺";
			break;
		case 9:
			name = "商住楼";
			break;
		default:
			name = "不限";
			break;
		}
		return name;
	}

	// 获取价格名称
	final String priceName(int value) {
		// For example, 4 gives "8000-10000", and the intent default of -1 gives "不限".
		String name = null;
		switch (value) {
		case -1:
			name = "不限";
			break;
		case 1:
			name = "4000以下";
			break;
		case 2:
			name = "4000-6000";
			break;
		case 3:
			name = "6000-8000";
			break;
		case 4:
			name = "8000-10000";
			break;
		case 5:
			name = "10000-12000";
			break;
		case 6:
			name = "12000以上";
			break;
		default:
			name = "不限";
			break;
		}
		return name;
	}

	// 获取价格排序名称
	final String orderName(int value) {
		// There is no "不限" case here. An order of -1 from the intent default displays "正序", while
		// the order field and the returned extra stay -1.
		String name = null;
		switch (value) {
		case 1:
			name = "正序";
			break;
		case 2:
			name = "倒序";
			break;
		default:
			name = "正序";
			break;
		}
		return name;
	}

	// 设置返回结果并关闭视图
	final void setResultAndFinish(boolean isSuccessful) {
		// The launching intent is reused as the result. On cancel it goes back unchanged with
		// RESULT_CANCELED; on success its extras are overwritten with the current fields.
		Intent intent = getIntent();
		if (isSuccessful == false) {
			setResult(RESULT_CANCELED, intent);
		} else {
			intent.putExtra("area", area);
			intent.putExtra("buildtype", buildType);
			intent.putExtra("status", status);
			intent.putExtra("property", property);
			intent.putExtra("aveprice", avePrice);
			intent.putExtra("order", order);
			intent.putExtra("radius", radius);
			setResult(RESULT_OK, intent);
		}
		finish();
		// Called after finish, this sets the transition for leaving: no enter animation, and the
		// hold animation for this screen.
		HouseSearchFilterActivity.this.overridePendingTransition(0,
				R.anim.hold);
	}

	// 创建筛选数据集
	private List buildFilterItems() {
		// The rows are built from the fields, so this must run only after onCreate has read the
		// intent extras.
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Map<String, Object> hash = new HashMap<String, Object>();
		hash.put("name", "区域");
		hash.put("value", areaName(area));
		hash.put("intValue", area);
		list.add(hash);

		hash = new HashMap<String, Object>();
		hash.put("name", "建筑类型");
		hash.put("value", buildTypeName(buildType));
		hash.put("intValue", buildType);
		list.add(hash);

		hash = new HashMap<String, Object>();
		hash.put("name", "销售状态");
		hash.put("value", statusName(status));
		hash.put("intValue", status);
		list.add(hash);

		hash = new HashMap<String, Object>();
		hash.put("name", "物业类型");
		hash.put("value", propertyName(property));
		hash.put("intValue", property);
		list.add(hash);

		hash = new HashMap<String, Object>();
		hash.put("name", "价格");
		hash.put("value", priceName(avePrice));
		hash.put("intValue", avePrice);
		list.add(hash);

		hash = new HashMap<String, Object>();
		hash.put("name", "价格排序");
		hash.put("value", orderName(order));
		hash.put("intValue", order);
		list.add(hash);

		hash = new HashMap<String, Object>();
		hash.put("name", "距离");
		// Radius is shown as the raw number plus "km", so the intent default of -1 displays as
		// "-1km".
		hash.put("value", radius + "km");
		hash.put("intValue", radius);
		list.add(hash);
		return list;
	}

	// 创建数据列表
	private void setupList() {
		items = buildFilterItems();
		ListView listView = (ListView) findViewById(R.id.listView);
		listView.setCacheColorHint(0);
		// The "intValue" code is also bound to a view, so each row carries its code alongside the
		// label.
		adapter = new SimpleAdapter(context, items, R.layout.ly_list_house_filter,
				new String[] { "name", "value", "intValue" }, new int[] {
						R.id.house_filter_type_name,
						R.id.house_filter_type_value, R.id.house_type_intValue });
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new HouseFilterFormHost(this));
	}

	// 绑定按钮
	private void bindButtons() {
		resetButton = (Button) findViewById(R.id.resetButton);
		resetButton.setOnClickListener(clickListener);
		confirmButton = (Button) findViewById(R.id.confirmButton);
		confirmButton.setOnClickListener(clickListener);
		cancelButton = (Button) findViewById(R.id.cancelButton);
		cancelButton.setOnClickListener(clickListener);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ly_activity_list_search);
		context = this;

		Intent intent = getIntent();
		// A missing extra becomes -1, which every name method except orderName shows as "不限".
		area = intent.getIntExtra("area", -1);
		buildType = intent.getIntExtra("buildtype", -1);
		status = intent.getIntExtra("status", -1);
		property = intent.getIntExtra("property", -1);
		avePrice = intent.getIntExtra("aveprice", -1);
		order = intent.getIntExtra("order", -1);
		radius = intent.getIntExtra("radius", -1);
		// setupList must run before bindButtons. items and adapter have to exist before any button
		// handler can rewrite rows.
		setupList();
		bindButtons();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 处理区域和物业类型选择的返回结果
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
			case 0:
				String value = data.getStringExtra("value");
				int intValue = data.getIntExtra("intValue", -1);
				area = intValue;
				((Map) items.get(0)).put("value", value);
				((Map) items.get(0)).put("intValue", intValue);
				adapter.notifyDataSetChanged();
				break;
			case 3:
				value = data.getStringExtra("value");
				intValue = data.getIntExtra("intValue", -1);
				property = intValue;
				((Map) items.get(3)).put("value", value);
				((Map) items.get(3)).put("intValue", intValue);
				adapter.notifyDataSetChanged();
				break;
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 监听“返回”按钮
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == 0) {
			setResultAndFinish(false);
		}
		return super.onKeyDown(keyCode, event);
	}
}
