/*
 * Hides any open marker info window when the empty map is tapped.
 */
package com.zalvafen.smartcity.activity.common;

import com.amap.api.maps2d.AMap.OnMapClickListener;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;

import java.util.List;

class PoiMapMultiMapClickListener implements OnMapClickListener {

	final PoiMapInfoMultiActivity activity;

	PoiMapMultiMapClickListener(PoiMapInfoMultiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMapClick(LatLng latLng) {
		// The activity's markers list is assumed to hold only Marker objects; the cast is
		// unchecked.
		for (Marker mark : (List<Marker>) this.activity.markers) {
			if (mark.isInfoWindowShown())
				mark.hideInfoWindow();
		}
	}
}
