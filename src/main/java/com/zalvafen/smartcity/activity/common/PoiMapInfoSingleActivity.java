package com.zalvafen.smartcity.activity.common;

import android.os.Bundle;
import android.widget.ImageView;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地图上显示"list"中的点（LocationPoint）。"type"为0时是楼盘，点击信息窗打开楼盘详细。
 */
public class PoiMapInfoSingleActivity extends ParentTitleActivity {

	List markers = new ArrayList();
	Map pointMap = new HashMap();
	private MapView mapView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.poi_map_info_single);
		mapView = (MapView) findViewById(R.id.poi_map_view);
		mapView.onCreate(savedInstanceState);
		AMap aMap = mapView.getMap();
		aMap.setOnMapClickListener(new PoiMapSingleMapClickListener(this));
		if (getIntent().getIntExtra("type", -1) == 0) {
			aMap.setOnInfoWindowClickListener(new PoiMapSingleInfoClickListener(this));
		}
		ImageView back = (ImageView) findViewById(R.id.poi_map_back);
		back.setOnClickListener(new PoiMapSingleBackClickListener(this));

		List points = (List) getIntent().getSerializableExtra("list");
		if (points == null) {
			points = new ArrayList();
		}
		LatLngBounds.Builder bounds = new LatLngBounds.Builder();
		for (int i = 0; i < points.size(); i++) {
			LocationPoint point = (LocationPoint) points.get(i);
			LatLng latLng = new LatLng(point.lat, point.lng);
			Marker marker = aMap.addMarker(new MarkerOptions().position(latLng).title(point.name));
			markers.add(marker);
			pointMap.put(marker.getId(), point);
			bounds.include(latLng);
		}
		// 一个点时以它为中心，多个点时显示全部
		if (points.size() == 1) {
			LocationPoint point = (LocationPoint) points.get(0);
			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(point.lat, point.lng), 15));
		} else if (points.size() > 1) {
			aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 15));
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
