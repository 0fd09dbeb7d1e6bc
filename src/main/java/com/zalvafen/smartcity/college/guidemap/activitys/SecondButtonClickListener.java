package com.zalvafen.smartcity.college.guidemap.activitys;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;

/**
 * 打开 POI 搜索
 */
class SecondButtonClickListener implements View.OnClickListener {

	final CollegeAMapCategoryActivity activity;

	SecondButtonClickListener(CollegeAMapCategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, CollegeAMapQueryActivity.class));
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
