package com.zalvafen.smartcity.college.guidemap.activitys;

import android.support.v4.view.ViewPager;

import com.zalvafen.smartcity.college.guidemap.fragment.PoiListFragment;

/**
 * 翻到某个分类时标出它的标签，并加载该分类的 POI（每页只加载一次）
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {

	final CollegeAMapCategoryActivity activity;

	TabPageChangeListener(CollegeAMapCategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.selectTab(position);
		((PoiListFragment) activity.pagerAdapter.getItem(position)).loadPois();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
