/*
 * Handles the zoom-out button by delegating to the fragment's MapViewUtil, which exists only after
 * initMap has run in onStart.
 */
package com.zalvafen.smartcity.college.guidemap.fragment;

import android.view.View;

class ZoomOutClickListener implements View.OnClickListener {

	final GuideMapFragment mapFragment;

	ZoomOutClickListener(GuideMapFragment mapFragment) {
		this.mapFragment = mapFragment;
	}

	@Override
	public void onClick(View v) {
		mapFragment.locationTracker.zoomOut();
	}

}
