/*
 * Adapts AMap's map-loaded listener to MapLoadedCallback. MapViewUtil registers it only for a
 * non-null callback, and it forwards each event unchanged.
 */
package com.zalvafen.smartcity.utils;

import com.amap.api.maps2d.AMap.OnMapLoadedListener;

class MapLoadedListener implements OnMapLoadedListener {
	final MapViewUtil mapView;
	private final MapLoadedCallback callback;

	MapLoadedListener(MapViewUtil mapView, MapLoadedCallback callback) {
		this.mapView = mapView;
		this.callback = callback;
	}

	@Override
	public void onMapLoaded() {
		callback.onMapLoaded();
	}
}
