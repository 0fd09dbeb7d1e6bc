package com.zalvafen.smartcity.college.guidemap.activitys;

import com.zalvafen.smartcity.college.guidemap.fragment.PoiListFragment;

/**
 * 分页建好后：标出第一个分类，并加载它的 POI
 */
class TabIndicatorSetupTask implements Runnable {

	final CollegeAMapCategoryActivity activity;

	TabIndicatorSetupTask(CollegeAMapCategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.selectTab(0);
		((PoiListFragment) activity.pagerAdapter.getItem(0)).loadPois();
	}
}
