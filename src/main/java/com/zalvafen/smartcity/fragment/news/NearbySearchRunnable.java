package com.zalvafen.smartcity.fragment.news;

import com.zalvafen.smartcity.api.TrafficApi;
import com.zalvafen.smartcity.bean.global.UserSession;

/**
 * Asks for the service stations around MapFragment.defaultLocation, ten a page, and posts them to
 * the callback.
 */
class NearbySearchRunnable implements Runnable
{

	NearbySearchRunnable(MapFragment mapfragment, HouseLoadCallback callback, int page)
	{
		this.callback = callback;
		this.page = page;
	}

	public void run()
	{
		try
		{
			callback.obtainMessage(0, TrafficApi.getInstance().getServiceStations(UserSession.getInstance().getCityName(),
					MapFragment.defaultLocation.getLatitude(), MapFragment.defaultLocation.getLongitude(), 10, page * 10)).sendToTarget();
		} catch (Exception e)
		{
			callback.sendEmptyMessage(1);
		}
	}

	private final HouseLoadCallback callback;
	private final int page;
}
