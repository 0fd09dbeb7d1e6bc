package com.zalvafen.smartcity.fragment.news;

import android.view.View;

import com.amap.api.maps2d.model.LatLng;
import com.zalvafen.smartcity.utils.MapClickCallback;

/**
 * A tap on the map closes the tool panel.
 */
class HouseBackClickListener implements MapClickCallback
{

	HouseBackClickListener(MapFragment fragment)
	{
		this.fragment = fragment;
	}

	public void onMapClick(LatLng latLng)
	{
		fragment.layout2.setVisibility(View.GONE);
	}

	final MapFragment fragment;
}
