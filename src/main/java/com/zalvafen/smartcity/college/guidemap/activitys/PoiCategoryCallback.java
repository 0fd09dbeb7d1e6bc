package com.zalvafen.smartcity.college.guidemap.activitys;

import android.view.View;

import com.zalvafen.smartcity.college.callback.CollegeDataCallback;

import java.util.List;
import java.util.Map;

/**
 * 分类列表到来后建立分页，失败时显示重试
 */
class PoiCategoryCallback implements CollegeDataCallback {

	final CollegeAMapCategoryActivity activity;

	PoiCategoryCallback(CollegeAMapCategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDataLoaded(List list, int result) {
		if (result == 1 && list != null && list.size() != 0) {
			activity.categories = list;
			activity.setupPager();
		} else {
			activity.progressLayout.setVisibility(View.GONE);
			activity.retryLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onDataLoaded(Map map, int result) {
	}
}
