package com.zalvafen.smartcity.college.guidemap.activitys;

import android.view.View;

class SameTypeBackClickListener implements View.OnClickListener {

	final CollegeAMapQuerySameTypeActivity activity;

	SameTypeBackClickListener(CollegeAMapQuerySameTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
