/*
 * Handles the locate button by asking the fragment's LocationHelper for a fix and passing the
 * answer to the fragment's LocationCallback.
 */
package com.zalvafen.smartcity.college.guidemap.fragment;

import android.view.View;

class LocateClickListener implements View.OnClickListener {

	final GuideMapFragment mapFragment;

	LocateClickListener(GuideMapFragment mapFragment) {
		this.mapFragment = mapFragment;
	}

	@Override
	public void onClick(View v) {
		mapFragment.mapController.requestLocation(mapFragment.locationCallback);
	}

}
