package com.zalvafen.smartcity.college.activitys;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final CollegeMainActivity activity;

	BackClickListener(CollegeMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
