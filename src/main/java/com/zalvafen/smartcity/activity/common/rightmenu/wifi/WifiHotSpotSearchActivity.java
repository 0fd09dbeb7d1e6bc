package com.zalvafen.smartcity.activity.common.rightmenu.wifi;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.bean.rightmenu.WifiHotSpotData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 附近热点：按城市和当前位置查询半径radius米内的天翼WiFi热点（HotSpotSearchTask），列表显示，可切换到地图。
 */
public class WifiHotSpotSearchActivity extends ParentTitleActivity implements Handler.Callback {
	Context context;
	Handler handler;
	String keyword;
	double latitude;
	double longitude;
	int radius = 3000;
	ArrayList hotSpots;
	List poiItems;

	private ListView listView;
	private View progressView;
	private View retryView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotspot_search);
		context = this;
		handler = new Handler(this);
		keyword = UserSession.getInstance().getCityName();
		// 助手类按此约定使用这两个字段：HotSpotSearchTask把latitude作经度、longitude作纬度传给getHotspots，
		// MapNavigateClickListener把{longitude, latitude}作地图中心的(纬度, 经度)
		latitude = UserSession.getInstance().getLongitude();
		longitude = UserSession.getInstance().getLatitude();
		listView = (ListView) findViewById(R.id.hotspot_list);
		progressView = findViewById(R.id.hotspotsearch_progressbar);
		retryView = findViewById(R.id.hotspotsearch_retry);
		retryView.setOnClickListener(new SearchButtonClickListener(this));
		findViewById(R.id.hotspot_return_back).setOnClickListener(new BackClickListener(this));
		findViewById(R.id.hostapot_head_setting).setOnClickListener(new MapNavigateClickListener(this));
		showProgress();
		searchHotSpots();
	}

	final void showProgress() {
		progressView.setVisibility(View.VISIBLE);
		retryView.setVisibility(View.GONE);
	}

	final void searchHotSpots() {
		new Thread(new HotSpotSearchTask(this)).start();
	}

	/** 热点转为地图的PoiItem（与WifiHotSpotSearchAMapActivity相同的坐标顺序） */
	final List buildPoiItems(ArrayList spots) {
		if (spots == null) {
			return null;
		}
		List items = new ArrayList();
		for (Object o : spots) {
			WifiHotSpotData spot = (WifiHotSpotData) o;
			items.add(new PoiItem("", new LatLonPoint(spot.getLongitude(), spot.getLatitude()), spot.getSsid(), spot.getPassword()));
		}
		return items;
	}

	@Override
	public boolean handleMessage(Message msg) {
		progressView.setVisibility(View.GONE);
		if (msg.what != 0) {
			retryView.setVisibility(View.VISIBLE);
			return true;
		}
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < poiItems.size(); i++) {
			PoiItem item = (PoiItem) poiItems.get(i);
			Map<String, Object> row = new HashMap<String, Object>();
			row.put("name", item.getTitle());
			row.put("info", item.getSnippet());
			row.put("distance", (int) ((WifiHotSpotData) hotSpots.get(i)).getRadius() + "米");
			rows.add(row);
		}
		listView.setAdapter(new SimpleAdapter(this, rows, R.layout.hotspot_list_item, new String[] { "name", "info", "distance" },
				new int[] { R.id.hotspot_list_name, R.id.hotspot_list_info, R.id.hotspot_list_distance }));
		return true;
	}
}
