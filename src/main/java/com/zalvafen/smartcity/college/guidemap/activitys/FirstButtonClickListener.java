package com.zalvafen.smartcity.college.guidemap.activitys;

import android.view.View;

/**
 * 在地图上显示当前分类的 POI
 */
class FirstButtonClickListener implements View.OnClickListener {

	final CollegeAMapCategoryActivity activity;

	FirstButtonClickListener(CollegeAMapCategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openPoiMap();
	}
}
