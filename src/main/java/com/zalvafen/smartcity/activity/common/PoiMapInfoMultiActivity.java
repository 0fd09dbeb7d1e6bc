package com.zalvafen.smartcity.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.bean.trans.LocationPoint;
import com.zalvafen.smartcity.third.community.bean.ChannelInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地图上显示多个点。"type"为1时是周边商户：先取分类列表，再按所选分类（channelId）取附近商户；
 * 否则显示"list"中的楼盘（LocationPoint），点击信息窗打开楼盘详细。
 */
public class PoiMapInfoMultiActivity extends ParentTitleActivity {

	Handler handler = new PoiMapMultiHandler(this);
	int channelId = 1;
	int pageIndex = 1;
	ArrayList merchants = new ArrayList();
	View emptyView;
	List markers = new ArrayList();
	Map pointMap = new HashMap();
	private MapView mapView;
	private AMap aMap;
	private ListView indexList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.poi_map_info_multi);
		mapView = (MapView) findViewById(R.id.poi_map_view);
		mapView.onCreate(savedInstanceState);
		aMap = mapView.getMap();
		aMap.setOnMapClickListener(new PoiMapMultiMapClickListener(this));
		ImageView back = (ImageView) findViewById(R.id.poi_map_back);
		back.setOnClickListener(new PoiMapMultiBackClickListener(this));

		indexList = (ListView) findViewById(R.id.poi_map_index_list);
		emptyView = findViewById(R.id.poi_map_list_btn);
		Button amapSearch = (Button) findViewById(R.id.poi_map_search_btn);
		if (getIntent().getIntExtra("type", 0) == 1) {
			aMap.setOnInfoWindowClickListener(new PoiMapMultiMerchantInfoClickListener(this));
			indexList.setOnItemClickListener(new PoiMapMultiIndexItemClickListener(this));
			emptyView.setOnClickListener(new PoiMapMultiSearchClickListener(this));
			amapSearch.setOnClickListener(new PoiMapMultiAmapSearchClickListener(this));
			new CategoryListLoadThread(this).start();
		} else {
			aMap.setOnInfoWindowClickListener(new PoiMapMultiHouseInfoClickListener(this));
			indexList.setVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
			amapSearch.setVisibility(View.GONE);
			List points = (List) getIntent().getSerializableExtra("list");
			updateMapLocation(points == null ? new ArrayList() : points);
		}
	}

	/**
	 * 显示商户分类，点击第n项取第n个分类（channelId = n + 1）的商户。
	 */
	final void showMerchants(List channels) {
		List titles = new ArrayList();
		for (int i = 0; i < channels.size(); i++) {
			titles.add(((ChannelInfo) channels.get(i)).getTitle());
		}
		indexList.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, titles));
	}

	final void loadMerchants() {
		new MerchantListLoadThread(this).start();
	}

	/**
	 * 用points（LocationPoint）替换地图上的标记：一个点时以它为中心，多个点时显示全部。
	 */
	final void updateMapLocation(List points) {
		for (int i = 0; i < markers.size(); i++) {
			((Marker) markers.get(i)).destroy();
		}
		markers.clear();
		pointMap.clear();
		LatLngBounds.Builder bounds = new LatLngBounds.Builder();
		for (int i = 0; i < points.size(); i++) {
			LocationPoint point = (LocationPoint) points.get(i);
			LatLng latLng = new LatLng(point.lat, point.lng);
			Marker marker = aMap.addMarker(new MarkerOptions().position(latLng).title(point.name));
			markers.add(marker);
			pointMap.put(marker.getId(), point);
			bounds.include(latLng);
		}
		if (points.size() == 1) {
			LocationPoint point = (LocationPoint) points.get(0);
			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(point.lat, point.lng), 15));
		} else if (points.size() > 1) {
			aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 15));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 商户列表页翻页后带回当前页的商户
		if (requestCode == 1000 && resultCode == RESULT_OK) {
			merchants = (ArrayList) data.getSerializableExtra("merchantList");
			pageIndex = data.getIntExtra("index", 1);
			updateMapLocation(merchants);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}
}
