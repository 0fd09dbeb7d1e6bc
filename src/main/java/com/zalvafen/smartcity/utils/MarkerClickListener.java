package com.zalvafen.smartcity.utils;

import com.amap.api.maps2d.AMap.OnMarkerClickListener;
import com.amap.api.maps2d.model.Marker;

import java.util.List;

/**
 * A tapped marker opens its info window and closes the one of any other marker; the click is
 * consumed.
 */
class MarkerClickListener implements OnMarkerClickListener {
	final MapViewUtil mapView;

	MarkerClickListener(MapViewUtil mapView) {
		this.mapView = mapView;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		for (Marker other : (List<Marker>) mapView.markers) {
			if (other != marker && other.isInfoWindowShown()) {
				other.hideInfoWindow();
			}
		}
		marker.showInfoWindow();
		return true;
	}
}
