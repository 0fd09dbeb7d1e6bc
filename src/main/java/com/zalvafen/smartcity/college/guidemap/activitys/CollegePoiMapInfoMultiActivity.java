package com.zalvafen.smartcity.college.guidemap.activitys;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.college.guidemap.bean.PoiItem2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 在地图上标出一个分类的全部 POI（"poi" 中的 PoiItem2）。点击标记显示它的名称和简介，
 * 点击简介栏打开详情。
 */
public class CollegePoiMapInfoMultiActivity extends ParentTitleActivity {

	MapView mapView;
	TextView addressView, typeView;
	int poiId;
	String poiTitle;
	List markers = new ArrayList();
	Map markerPoiMap = new HashMap();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.college_poi_map_info_multi);
		mapView = (MapView) findViewById(R.id.college_poi_map_view);
		mapView.onCreate(savedInstanceState);
		addressView = (TextView) findViewById(R.id.college_poi_map_title);
		typeView = (TextView) findViewById(R.id.college_poi_map_desc);
		((ImageView) findViewById(R.id.college_poi_map_back)).setOnClickListener(new PoiMapBackClickListener(this));
		findViewById(R.id.college_poi_map_info).setOnClickListener(new PoiMapDetailClickListener(this));

		AMap aMap = mapView.getMap();
		aMap.setOnMarkerClickListener(new PoiMarkerClickListener(this));
		List pois = (List) getIntent().getSerializableExtra("poi");
		LatLngBounds.Builder bounds = new LatLngBounds.Builder();
		for (int i = 0; i < pois.size(); i++) {
			PoiItem2 item = (PoiItem2) pois.get(i);
			LatLng latLng = new LatLng(item.getLatitude(), item.getLongitude());
			Marker marker = aMap.addMarker(new MarkerOptions().position(latLng)
					.title(item.getAddress())
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.dot)));
			markers.add(marker);
			markerPoiMap.put(marker.getId(), item);
			bounds.include(latLng);
		}
		if (pois.size() == 1) {
			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(((Marker) markers.get(0)).getPosition(), 17));
		} else if (pois.size() > 1) {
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
