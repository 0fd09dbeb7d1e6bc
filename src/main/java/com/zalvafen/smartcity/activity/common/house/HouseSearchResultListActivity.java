/*
 * Shows the first page of house search results and the search keywords, both passed in the
 * launching intent. The page arrives as a parcelable HouseListDataStruct. Each HouseListItemStruct
 * becomes a map whose keys feed MappedItemAdapter for the rows and buildMapPoints for the map
 * screen. Later pages are appended to the same houseList through appendHouseList, and
 * finishLoading then resets the list's loading indicators and the loading flag.
 */
package com.zalvafen.smartcity.activity.common.house;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.activity.common.PoiMapInfoSingleActivity;
import com.zalvafen.smartcity.adapter.MappedItemAdapter;
import com.zalvafen.smartcity.bean.house.HouseListDataStruct;
import com.zalvafen.smartcity.bean.house.HouseListItemStruct;
import com.zalvafen.smartcity.bean.trans.LocationPoint;
import com.zalvafen.smartcity.ui.XListView;
import com.zalvafen.smartcity.utils.StatusClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 房产列表包含列表和地图两种视图类型
 */
public class HouseSearchResultListActivity extends ParentTitleActivity {

	Context context; // 应用上下文
	/**
	 * Read in onCreate before bindHouseList, which sizes each row image from it.
	 */
	private int screenWidth = 0; // 屏幕宽度

	XListView listView = null; // 列表视图
	List houseList = null; // 房产数据列表

	Button searchButton; // 重新搜索按钮
	Button mapButton; // Map视图按钮

	private MappedItemAdapter adapter = null; // 数据适配器

	boolean loading = false; // 是否处于载入状态
	private TextView keywordsView; // 搜索参数显示视图

	String keywords = ""; // 搜索关键字
	/**
	 * Both onCreate and appendHouseItems fill this from info.pageNum.
	 */
	int totalCount = 0; // 总记录条数
	int pageCount = 0; // 总页数

	// 按钮监听器
	private StatusClickListener clickListener = new ResultListBackClickListener(
			this);
	Handler handler = null;
	Runnable loadTask = new ResultListLoadRunnable(this);

	// 创建并绑定Handler
	private void createHandler() {
		handler = new ResultListHandler(this);
	}

	// 获取列表内容
	private void bindHouseList(HouseListDataStruct info) {
		// With null info or an empty first page, listView and adapter stay null and the list gets
		// no listeners or adapter.
		if (info == null)
			return;
		List list = info.getItems();
		if (list.size() > 0) {
			houseList = convertToMaps(list);
			// Images are one fifth of the screen wide and 3/20 of it high. For example, a 720 px
			// screen gives 144 by 108.
			int width = screenWidth / 5;
			int height = screenWidth * 3 / 20;
			adapter = new MappedItemAdapter(context, width, height,
					R.layout.ly_list_house_item, houseList, new String[] {
							"house_id", "house_img", "house_name",
							"house_address", "house_status", "house_price",
							"house_distance" }, new int[] {
							R.id.house_id, R.id.house_img, R.id.house_name,
							R.id.house_address, R.id.house_status,
							R.id.house_price, R.id.house_distance });
			listView = (XListView) findViewById(R.id.catchmentList);
			// Pull-up loading of more pages is on; pull-down refresh is off.
			listView.setPullLoadEnable(true);
			listView.setPullRefreshEnable(false);
			listView.setOnItemClickListener(new ResultItemClickListener(
					this));
			listView
					.setXListViewListener(new ResultListScrollListener(this));
			listView.setAdapter(adapter);
		}
	}

	// 转换数据列表
	private List convertToMaps(List list) {
		// Maps each item to the keys the adapter binds, plus house_lat and house_lon, which only
		// buildMapPoints reads. appendHouseItems repeats the same mapping, so any key change must
		// be made in both.
		List<Map<String, Object>> hashList = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < list.size(); i++) {
			HouseListItemStruct listItem = (HouseListItemStruct) list.get(i);
			Map<String, Object> hash = new HashMap<String, Object>();
			hash.put("house_id", listItem.id);
			hash.put("house_img", listItem.img);
			hash.put("house_name", listItem.name);
			hash.put("house_address", listItem.address);
			hash.put("house_status", listItem.status);
			hash.put("house_price", listItem.price);
			// A distance of "0" is shown as "未知". distance must not be null, since equals is
			// called on it.
			String distance = listItem.distance.equals("0") ? "未知" : listItem.distance;
			hash.put("house_distance", distance);
			hash.put("house_lat", listItem.lat);
			hash.put("house_lon", listItem.lon);
			hashList.add(hash);
		}
		return hashList;
	}

	// 追加分页数据并刷新列表
	final void appendHouseList(HouseListDataStruct info) {
		// houseList is the list handed to the adapter in bindHouseList, so rows appended to it
		// appear once the adapter is notified.
		appendHouseItems(info, houseList);
		adapter.notifyDataSetChanged();
	}

	// 将数据追加到已有列表
	private void appendHouseItems(HouseListDataStruct info, List list) {
		// The page counters are refreshed from each page before its items are appended.
		this.totalCount = info.pageNum;
		pageCount = info.pageCount;
		List items = info.getItems();
		for (int i = 0; i < items.size(); i++) {
			HouseListItemStruct listItem = (HouseListItemStruct) items.get(i);
			Map<String, Object> hash = new HashMap<String, Object>();
			hash.put("house_id", listItem.id);
			hash.put("house_img", listItem.img);
			hash.put("house_name", listItem.name);
			hash.put("house_address", listItem.address);
			hash.put("house_status", listItem.status);
			hash.put("house_price", listItem.price);
			String distance = listItem.distance.equals("0") ? "未知" : listItem.distance;
			hash.put("house_distance", distance);
			hash.put("house_lat", listItem.lat);
			hash.put("house_lon", listItem.lon);
			list.add(hash);
		}
	}

	/**
	 * Ends both the pull-refresh and load-more animations on the given list, stamps the current
	 * time as the refresh time, and clears the loading flag.
	 */
	final void finishLoading(XListView lv) {
		lv.stopRefresh();
		lv.stopLoadMore();
		lv.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(new Date()));
		this.loading = false;
	}

	// 绑定按钮
	private void bindButtons() {
		mapButton = (Button) findViewById(R.id.mapButton);
		mapButton.setOnClickListener(clickListener);
		searchButton = (Button) findViewById(R.id.newsearchButton);
		searchButton.setOnClickListener(clickListener);
		// keywordsView is looked up here, so bindButtons must run before onCreate sets the
		// keywords text.
		keywordsView = (TextView) findViewById(R.id.keywordsView);
	}

	// 构造地图展示参数
	private ArrayList buildMapPoints() {
		// Skips any house whose latitude or longitude is exactly 0. lat, lon and id are parsed
		// from their string forms, so a non-numeric value throws NumberFormatException. The
		// distance is passed as displayed, including "未知".
		ArrayList<LocationPoint> array = new ArrayList<LocationPoint>();
		for (int i = 0; i < houseList.size(); i++) {
			Map hash = (Map) houseList.get(i);
			String name = hash.get("house_name").toString();
			double lat = Double.parseDouble(hash.get("house_lat").toString());
			double lon = Double.parseDouble(hash.get("house_lon").toString());
			long orgId = Long.parseLong(hash.get("house_id").toString());
			String photo = hash.get("house_img").toString();
			String distance = hash.get("house_distance").toString();
			if (lat != 0 && lon != 0) {
				LocationPoint point = new LocationPoint(lat, lon, orgId, name,
						photo, distance);
				array.add(point);
			}
		}
		return array;
	}

	// 打开地图视图
	final void openMapView() {
		final Intent poiSearchintent = new Intent();
		poiSearchintent.setClass(context,
				PoiMapInfoSingleActivity.class);
		ArrayList<LocationPoint> array = buildMapPoints();
		// The whole list of points is sent as one extra, with type 0.
		poiSearchintent.putExtra("list", array);
		poiSearchintent.putExtra("type", 0);
		startActivity(poiSearchintent);
		this.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ly_activity_house_result_list);
		context = this;
		createHandler(); // 创建Handler
		bindButtons(); // 绑定按钮
		// Must be set before bindHouseList so the row image size is not computed from 0.
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();

		Intent intent = getIntent();
		// The "HouseInfo" extra is required, because info is read on the next lines before
		// bindHouseList's null check.
		HouseListDataStruct info = (HouseListDataStruct) intent
				.getParcelableExtra("HouseInfo");
		this.totalCount = info.pageNum;
		pageCount = info.pageCount;
		// 获取搜索项数据类容并插入页面
		String searchKeywords = getIntent().getStringExtra("keywords");
		this.keywords = searchKeywords;
		keywordsView.setText(searchKeywords);
		// 获取数据列表
		bindHouseList(info);
	}
}
