package com.zalvafen.smartcity.utils;

import android.view.View;

import com.amap.api.maps2d.AMap.InfoWindowAdapter;
import com.amap.api.maps2d.model.Marker;

/**
 * Info windows of MapViewUtil's markers: null for both asks AMap for its own window, which shows
 * the marker's title and snippet.
 */
class MapInfoWindowAdapter implements InfoWindowAdapter {
	MapInfoWindowAdapter(MapViewUtil mapView) {
	}

	@Override
	public View getInfoWindow(Marker marker) {
		return null;
	}

	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}
}
