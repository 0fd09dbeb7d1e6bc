package com.zalvafen.smartcity.third.community.activity;

import android.support.v4.view.ViewPager;

class ZoneNewsPageChangeListener implements ViewPager.OnPageChangeListener {
	final ZoneNewsActivity activity;

	ZoneNewsPageChangeListener(ZoneNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		activity.currentIndex = position;
		activity.handler.sendEmptyMessage(2);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
