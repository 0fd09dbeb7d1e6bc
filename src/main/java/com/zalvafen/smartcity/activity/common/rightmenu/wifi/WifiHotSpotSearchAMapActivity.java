/*
 * Shows Wi-Fi hotspots passed in by Intent on an AMap 2D map. onCreate reads the "center"
 * coordinates and the "data" list of WifiHotSpotData and builds one PoiItem per hotspot, in list
 * order. Each onResume centres the map at zoom level 13 and sets up the click callback and the
 * location listener on shared singletons. Every lifecycle callback is forwarded to the MapView, as
 * the map SDK requires.
 */
package com.zalvafen.smartcity.activity.common.rightmenu.wifi;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.bean.rightmenu.WifiHotSpotData;
import com.zalvafen.smartcity.utils.LocationHelper;
import com.zalvafen.smartcity.utils.LogUtil;
import com.zalvafen.smartcity.utils.MapClickCallback;
import com.zalvafen.smartcity.utils.MapViewUtil;
import com.zalvafen.smartcity.utils.StatusClickListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WifiHotSpotSearchAMapActivity extends FragmentActivity {
	ArrayList hotSpots;
	double[] centerCoords;
	private MapView mapView;
	private AMap aMap;

	List poiItems;
	private LatLng centerLatLng;

	private MapClickCallback mapListener = new NoOpLatLngCallback(this);
	private StatusClickListener clickListener = new SearchMapBackClickListener(
			this);
	MapViewUtil mapController;
	private LocationHelper markerManager;

	private void bindButtons() {
		ImageView backIcon = (ImageView) findViewById(R.id.hotspot_return_back);
		Button navigateButton = (Button) findViewById(R.id.hostapot_head_setting);
		backIcon.setOnClickListener(clickListener);
		navigateButton.setOnClickListener(clickListener);
	}

	/**
	 * Runs on every resume. The AMap is fetched once and kept. The MapViewUtil and LocationHelper
	 * singletons are set up again each time, so they point at this activity's map. A null centre
	 * only shows a toast and configures nothing.
	 */
	private void setupMap() {
		if (aMap == null) {
			aMap = mapView.getMap();
		}

		if (centerLatLng == null) {
			Toast.makeText(this, "无热点数据", Toast.LENGTH_LONG).show();
		} else {
			mapController = MapViewUtil.getInstance();
			mapController.setMap(aMap);
			mapController.moveCameraToLatLng(centerLatLng,
					13);
			mapController.setOnMapClickCallback(mapListener);
			markerManager = LocationHelper.getInstance();
			markerManager.init(SmartCityApplication.locationManager, aMap, this);
			markerManager.setOnLocationListener(new MapLocationHandler(this));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_search_wifihot);
		mapView = (MapView) findViewById(R.id.wifimap);
		// The saved state must reach the MapView here so the map can restore itself.
		mapView.onCreate(savedInstanceState);
		// Precondition: "center" holds at least two values, latitude at index 0 and longitude at
		// index 1.
		centerCoords = getIntent().getDoubleArrayExtra("center");
		hotSpots = getIntent().getParcelableArrayListExtra("data");
		poiItems = new ArrayList();
		centerLatLng = new LatLng(centerCoords[0], centerCoords[1]);
		Iterator iterator = hotSpots.iterator();
		while (iterator.hasNext()) {
			WifiHotSpotData hotDat = (WifiHotSpotData) iterator.next();
			poiItems.add(new PoiItem("", new LatLonPoint(hotDat.getLongitude(),
					hotDat.getLatitude()), hotDat.getSsid(), ""));
			LogUtil.log("MapViewActivity", "Lat:" + hotDat.getLongitude() + ","
					+ "Lon:" + hotDat.getLatitude());
		}
		bindButtons();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		mapView.onLowMemory();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
		setupMap();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The MapView writes its own state into the same bundle, which onCreate later passes back
		// to it.
		mapView.onSaveInstanceState(outState);
	}	
}
