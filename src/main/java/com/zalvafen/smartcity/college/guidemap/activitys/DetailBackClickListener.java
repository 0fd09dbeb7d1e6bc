package com.zalvafen.smartcity.college.guidemap.activitys;

import android.view.View;

class DetailBackClickListener implements View.OnClickListener {

	final CollegeAMapPoiDetailActivity activity;

	DetailBackClickListener(CollegeAMapPoiDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
