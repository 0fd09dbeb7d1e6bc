/*
 * On each page selection, stores the position in selectedPage and starts a new thread running the
 * fragment's pageRefreshRunnable. Scroll offsets and scroll state changes are ignored.
 */
package com.zalvafen.smartcity.fragment.news;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class TabPageChangeListener2 implements OnPageChangeListener {
	final NewsWeiboFragment fragment;

	TabPageChangeListener2(NewsWeiboFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageSelected(int position) {
		this.fragment.selectedPage = position;
		// A fresh thread starts on every selection, even when returning to a page seen before.
		new Thread(this.fragment.pageRefreshRunnable).start();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
