package com.zalvafen.smartcity.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

/**
 * 定位（原为百度定位）：向本机的LocationManager请求一次网络定位，用Geocoder得出省、市、区、街道，
 * 交给LocationCallback；定位不可用时回调onError。
 */
public class BaiduLocationHelper implements LocationListener {
	private static BaiduLocationHelper instance = null;
	private final Context context;
	private final LocationManager manager;
	private LocationCallback callback;

	private BaiduLocationHelper(Context context) {
		this.context = context.getApplicationContext();
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public static synchronized BaiduLocationHelper getInstance(Context context) {
		if (instance == null) {
			instance = new BaiduLocationHelper(context);
		}
		return instance;
	}

	public void setCallback(LocationCallback callback) {
		this.callback = callback;
	}

	public void start() {
		try {
			manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 2000, 10, this, Looper.getMainLooper());
		} catch (Exception e) {
			// 没有网络定位或没有定位权限
			callback.onError(167, e.toString());
		}
	}

	public void stop() {
		manager.removeUpdates(this);
	}

	@Override
	public void onLocationChanged(Location location) {
		stop();
		if (callback == null) // 页面已关闭
			return;
		Address address = null;
		try {
			List<Address> addresses = new Geocoder(context, Locale.CHINA).getFromLocation(location.getLatitude(),
					location.getLongitude(), 1);
			if (addresses != null && !addresses.isEmpty()) {
				address = addresses.get(0);
			}
		} catch (Exception e) {
		}
		if (address == null) {
			callback.onLocationSuccess(location.getLatitude(), location.getLongitude(), null, null, null, null, null,
					null, location.getAccuracy(), location.getSpeed());
		} else {
			callback.onLocationSuccess(location.getLatitude(), location.getLongitude(), address.getAdminArea(),
					address.getLocality(), address.getSubLocality(), address.getThoroughfare(),
					address.getSubThoroughfare(), null, location.getAccuracy(), location.getSpeed());
		}
	}

	@Override
	public void onProviderDisabled(String provider) {
		stop();
		if (callback == null)
			return;
		callback.onError(167, "定位服务不可用");
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}
}
