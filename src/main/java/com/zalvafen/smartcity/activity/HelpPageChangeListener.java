package com.zalvafen.smartcity.activity;

import android.support.v4.view.ViewPager;

/**
 * 记录当前显示的帮助页。
 */
class HelpPageChangeListener implements ViewPager.OnPageChangeListener {
	final SplashActivity activity;

	HelpPageChangeListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		activity.currentHelpPage = position;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
