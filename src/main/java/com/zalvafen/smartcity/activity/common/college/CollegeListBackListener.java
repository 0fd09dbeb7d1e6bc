package com.zalvafen.smartcity.activity.common.college;

import android.view.View;

class CollegeListBackListener implements View.OnClickListener {
	final CollegeListActivity activity;

	CollegeListBackListener(CollegeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
