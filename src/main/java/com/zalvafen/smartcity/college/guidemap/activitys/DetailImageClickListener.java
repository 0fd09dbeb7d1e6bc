package com.zalvafen.smartcity.college.guidemap.activitys;

import android.content.Intent;
import android.view.View;

/**
 * 打开图片浏览
 */
class DetailImageClickListener implements View.OnClickListener {

	final CollegeAMapPoiDetailActivity activity;

	DetailImageClickListener(CollegeAMapPoiDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.imageUrls != null) {
			Intent intent = new Intent(activity, CollegeDetailImageViewActivity.class);
			intent.putExtra("urls", activity.imageUrls);
			activity.startActivity(intent);
		}
	}
}
