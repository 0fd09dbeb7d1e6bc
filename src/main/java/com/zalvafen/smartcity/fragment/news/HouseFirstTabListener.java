package com.zalvafen.smartcity.fragment.news;

import android.content.Intent;

import com.amap.api.maps2d.model.Marker;
import com.amap.api.services.core.PoiItem;
import com.zalvafen.smartcity.activity.common.trans.TransSearchShowSinglePOIInfoAmapActivity;
import com.zalvafen.smartcity.bean.trans.LocationPoint;
import com.zalvafen.smartcity.utils.InfoWindowClickCallback;

/**
 * A tap on a search result's info window opens that POI. MapViewUtil.showPoiMarkers keeps the
 * result's index in the marker; other markers carry none and open nothing.
 */
class HouseFirstTabListener implements InfoWindowClickCallback
{

	HouseFirstTabListener(MapFragment fragment)
	{
		this.fragment = fragment;
	}

	public void onInfoWindowClick(Marker marker)
	{
		if (!(marker.getObject() instanceof Integer) || MapFragment.routePoints == null)
			return;
		PoiItem poi = (PoiItem)MapFragment.routePoints.get((Integer)marker.getObject());
		Intent intent = new Intent(fragment.getActivity(), TransSearchShowSinglePOIInfoAmapActivity.class);
		intent.putExtra("poi", new LocationPoint(poi.getLatLonPoint().getLatitude(), poi.getLatLonPoint().getLongitude(),
				0, poi.getTitle(), poi.getSnippet(), "0"));
		fragment.startActivity(intent);
	}

	final MapFragment fragment;
}
