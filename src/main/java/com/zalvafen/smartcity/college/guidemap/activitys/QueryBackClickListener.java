package com.zalvafen.smartcity.college.guidemap.activitys;

import android.view.View;

class QueryBackClickListener implements View.OnClickListener {

	final CollegeAMapQueryActivity activity;

	QueryBackClickListener(CollegeAMapQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
