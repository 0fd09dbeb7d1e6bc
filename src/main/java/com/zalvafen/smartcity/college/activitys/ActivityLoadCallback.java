package com.zalvafen.smartcity.college.activitys;

import android.view.View;

import com.zalvafen.smartcity.college.callback.ActionResultCallback;
import com.zalvafen.smartcity.college.domain.Activities;

/**
 * 编辑页面：活动详情加载完成后填入表单，失败时显示重试。
 */
class ActivityLoadCallback extends ActionResultCallback {

	final ActivitiesEditActivity activity;

	ActivityLoadCallback(ActivitiesEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onActivitiesSaved(Activities activities, int result) {
		activity.loadingView.setVisibility(View.GONE);
		if (result == 1 && activities != null) {
			activity.draft = activities;
			activity.fillFields();
		} else {
			activity.retryView.setVisibility(View.VISIBLE);
		}
	}
}
