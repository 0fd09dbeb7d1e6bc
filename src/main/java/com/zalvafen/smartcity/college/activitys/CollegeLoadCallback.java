package com.zalvafen.smartcity.college.activitys;

import com.zalvafen.smartcity.college.callback.CollegeDataCallback;

import java.util.List;
import java.util.Map;

/**
 * 学校列表加载完成：按距离排序，选出当前学校并显示；活动页已显示时按该学校重新加载。
 */
class CollegeLoadCallback implements CollegeDataCallback {

	final CollegeMainActivity activity;

	CollegeLoadCallback(CollegeMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDataLoaded(List list, int result) {
		if (result != 1 || list == null || list.isEmpty()) {
			return;
		}
		CollegeMainActivity.colleges = activity.sortByDistance(list);
		activity.currentCollege = activity.resolveCollege();
		activity.applyCollege();
		if (activity.groupFragment != null && activity.groupFragment.isAdded()) {
			activity.groupFragment.onRefresh(null);
		}
	}

	@Override
	public void onDataLoaded(Map map, int result) {
	}
}
