package com.zalvafen.smartcity.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.LocationSource;

/**
 * 单次定位：向定位客户端请求位置，第一个位置交给requester后停止定位（见LocationChangeListener）。
 * init时传入地图则同时作为地图的定位源，位置也显示在地图上；不需要地图时传null。
 */
public class LocationHelper implements LocationSource {
	private static LocationHelper instance = null;
	static LocationManagerProxy locationClient;
	/** 地图的定位监听，地图激活定位源时设置 */
	LocationSource.OnLocationChangedListener externalListener;
	/** 收到位置后的回调 */
	LocationRequester requester;
	/** 正在向定位客户端请求的监听 */
	AMapLocationListener locationListener;

	public static LocationHelper getInstance() {
		if (instance == null) {
			instance = new LocationHelper();
		}
		return instance;
	}

	private LocationHelper() {
	}

	public void init(LocationManagerProxy client, AMap map, Context context) {
		locationClient = (client != null) ? client : LocationManagerProxy.getInstance(context);
		if (map != null) {
			map.setLocationSource(this);
			map.setMyLocationEnabled(true);
		}
	}

	/** 请求一次定位，结果交给callback */
	public void startLocation(LocationRequester callback) {
		requester = callback;
		start();
	}

	public void requestLocation(LocationRequester callback) {
		startLocation(callback);
	}

	/** 只设置回调，定位由地图激活定位源时开始 */
	public void setOnLocationListener(LocationRequester callback) {
		requester = callback;
	}

	/** init后立即请求一次定位，回调由setListener/addListener给出 */
	public void requestLocation(LocationManagerProxy client, AMap map, Context context) {
		init(client, map, context);
		start();
	}

	public void setListener(final LocationNotifier notifier) {
		requester = new LocationRequester() {
			@Override
			public void requestLocation(AMapLocation location, AMapLocationListener listener) {
				notifier.notifyLocation(location, listener);
			}
		};
	}

	public void addListener(LocationNotifier notifier) {
		setListener(notifier);
	}

	private void start() {
		if (locationListener != null) {
			locationClient.removeUpdates(locationListener);
		}
		locationListener = new LocationChangeListener(this);
		// "lbs"为混合定位
		locationClient.requestLocationUpdates("lbs", 2000, 10, locationListener);
	}

	@Override
	public void activate(LocationSource.OnLocationChangedListener listener) {
		externalListener = listener;
		start();
	}

	@Override
	public void deactivate() {
		externalListener = null;
		if (locationListener != null) {
			locationClient.removeUpdates(locationListener);
			locationListener = null;
		}
	}
}
