/*
 * Finishes the guide map screen on any click of the view it is attached to. It has no repeated-tap
 * filtering.
 */
package com.zalvafen.smartcity.college.guidemap.activitys;

import android.view.View;

class GuidemapBackClickListener implements View.OnClickListener {
	final CollegeGuidemapActivity	activity;

	GuidemapBackClickListener(CollegeGuidemapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
