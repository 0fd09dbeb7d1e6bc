package com.zalvafen.smartcity.college.guidemap.activitys;

import android.view.View;

/**
 * 分享这个地点（详情加载后才有内容可分享）
 */
class DetailTitleClickListener implements View.OnClickListener {

	final CollegeAMapPoiDetailActivity activity;

	DetailTitleClickListener(CollegeAMapPoiDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.imageUrls != null) {
			activity.shareDetail(false);
		}
	}
}
