/*
 * Adapts AMap's info-window click listener to InfoWindowClickCallback. MapViewUtil builds it with
 * itself and a non-null callback, and each click passes the marker straight through.
 */
package com.zalvafen.smartcity.utils;

import com.amap.api.maps2d.AMap.OnInfoWindowClickListener;
import com.amap.api.maps2d.model.Marker;

class InfoWindowClickListener implements OnInfoWindowClickListener{
	final MapViewUtil mapView;
	private final InfoWindowClickCallback callback;

	InfoWindowClickListener(MapViewUtil mapView,InfoWindowClickCallback callback) {
		this.mapView = mapView;
		this.callback = callback;
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		callback.onInfoWindowClick(marker);
	}

}
