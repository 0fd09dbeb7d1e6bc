package com.zalvafen.smartcity.college.guidemap.activitys;

import android.view.View;

import com.zalvafen.smartcity.college.guidemap.task.TypeListTask;

/**
 * 重新加载分类列表
 */
class RetryClickListener implements View.OnClickListener {

	final CollegeAMapCategoryActivity activity;

	RetryClickListener(CollegeAMapCategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.retryLayout.setVisibility(View.GONE);
		activity.progressLayout.setVisibility(View.VISIBLE);
		new TypeListTask(activity.poiLoadCallback).execute();
	}
}
