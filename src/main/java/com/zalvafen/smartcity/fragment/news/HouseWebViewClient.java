package com.zalvafen.smartcity.fragment.news;

import com.zalvafen.smartcity.utils.MapLoadedCallback;

/**
 * Once the map has loaded, the user's position is asked for; HouseSecondTabListener receives it.
 */
class HouseWebViewClient implements MapLoadedCallback
{

	HouseWebViewClient(MapFragment fragment)
	{
		this.fragment = fragment;
	}

	public void onMapLoaded()
	{
		fragment.mapHelper.startLocation(fragment.nearbyListener);
	}

	final MapFragment fragment;
}
