/*
 * Opens the POI detail screen for the marker last selected on the map. It uses the poiId and
 * poiTitle fields that the marker click listener writes.
 */
package com.zalvafen.smartcity.college.guidemap.activitys;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;

class PoiMapDetailClickListener implements View.OnClickListener {
	final CollegePoiMapInfoMultiActivity	activity;

	PoiMapDetailClickListener(CollegePoiMapInfoMultiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, CollegeAMapPoiDetailActivity.class);
		// The extra keys uid and title match the ones the list item listener sends, so the detail
		// screen reads both sources the same way.
		intent.putExtra("uid", activity.poiId);
		intent.putExtra("title", activity.poiTitle);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.anim_left_in,
				R.anim.anim_right_out);
	}
}
