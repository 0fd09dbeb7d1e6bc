package com.zalvafen.smartcity.fragment.news;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.zalvafen.smartcity.utils.LocationRequester;

/**
 * Receives the user's position: the map moves there and later searches are centred on it.
 */
class HouseSecondTabListener implements LocationRequester
{

	HouseSecondTabListener(MapFragment fragment)
	{
		this.fragment = fragment;
	}

	public void requestLocation(AMapLocation location, AMapLocationListener listener)
	{
		fragment.locationListener = listener;
		if (location == null)
			return;
		MapFragment.defaultLocation = new LatLonPoint(location.getLatitude(), location.getLongitude());
		fragment.routeHelper.moveCameraToLocation(location, 15F);
	}

	final MapFragment fragment;
}
