/*
 * Receives the result of a location request made from the guide map. On success it applies the fix
 * to the map camera, the shared campus point and the user session; on failure it only shows a
 * short toast.
 */
package com.zalvafen.smartcity.college.guidemap.fragment;

import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.utils.LocationRequester;
import com.zalvafen.smartcity.utils.ToastUtil;

class LocationCallback implements LocationRequester {

	final GuideMapFragment mapFragment;

	LocationCallback(GuideMapFragment mapFragment) {
		this.mapFragment = mapFragment;
	}

	
	@Override
	public void requestLocation(AMapLocation location, AMapLocationListener locationListener) {
		if (location != null) {
			ToastUtil.showToast(mapFragment.getActivity(),"获取位置成功",Toast.LENGTH_SHORT);
			// campusLocation is static, so overwriting it with the fix changes the point that
			// every reader of GuideMapFragment.campusLocation sees.
			mapFragment.campusLocation.setLatitude(location.getLatitude());
			mapFragment.campusLocation.setLongitude(location.getLongitude());
			mapFragment.locationListener = locationListener;
			mapFragment.locationTracker.moveCameraToLocation(location, 15f);
			UserSession.getInstance().saveCoordinates(location.getLatitude(), location.getLongitude());
		} else {
			ToastUtil.showToast(mapFragment.getActivity(),"获取位置失败",Toast.LENGTH_SHORT);
		}

	}

}
