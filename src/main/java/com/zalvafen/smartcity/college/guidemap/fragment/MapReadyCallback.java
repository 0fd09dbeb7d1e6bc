/*
 * Runs when the map finishes loading and, if a college is selected app-wide, places a draggable
 * college marker at its coordinates and centres the camera on it at zoom 15.
 */
package com.zalvafen.smartcity.college.guidemap.fragment;

import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.college.activitys.CollegeMainActivity;
import com.zalvafen.smartcity.utils.MapLoadedCallback;

import java.util.Map;

class MapReadyCallback implements MapLoadedCallback {

	final GuideMapFragment mapFragment;

	MapReadyCallback(GuideMapFragment mapFragment) {
		this.mapFragment = mapFragment;
	}

	@Override
	public void onMapLoaded() {
		// -1 means no college is selected; a lookup that returns null also leaves the map as
		// initMap set it.
		if (SmartCityApplication.selectedIndex != -1) {
			Map college = CollegeMainActivity
					.findCollegeById(SmartCityApplication.selectedIndex);
			if (college != null) {
				// The college map stores its coordinates as strings under "lon" and "lat"; a
				// non-numeric value throws NumberFormatException out of this callback before any
				// marker is added.
				double longitude = Double.parseDouble((String) college
						.get("lon"));
				double latitude = Double.parseDouble((String) college
						.get("lat"));
				// An anchor of 0.5, 0.5 places the centre of the icon on the coordinate.
				MarkerOptions options = new MarkerOptions()
						.anchor(0.5f, 0.5f)
						.position(new LatLng(latitude, longitude))
						.draggable(true)
						.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.college_location));
				mapFragment.aMap.addMarker(options);
				mapFragment.locationTracker.moveCameraToLatLng(new LatLng(
						latitude, longitude), 15);
			}
		}
	}
}
