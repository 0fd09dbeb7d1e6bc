/*
 * Map-click callback that GuideMapFragment registers on its map utility; any click on the map
 * arrives here and is ignored.
 */
package com.zalvafen.smartcity.college.guidemap.fragment;

import com.amap.api.maps2d.model.LatLng;
import com.zalvafen.smartcity.utils.MapClickCallback;

class CameraCallback implements MapClickCallback {
	final GuideMapFragment mapFragment;

	CameraCallback(GuideMapFragment mapFragment) {
		this.mapFragment = mapFragment;
	}

	@Override
	public void onMapClick(LatLng latLng) {
	}
}
