/*
 * Reacts when the house pager changes page. It records the position in pendingTab, asks
 * pageHandler to select that tab with code 10, and starts loading the tab's content when it has
 * not been loaded yet.
 */
package com.zalvafen.smartcity.activity.fragment;

import android.support.v4.view.ViewPager.OnPageChangeListener;


class HousePageChangeListener implements OnPageChangeListener {
	final HouseMainActivity activity;

	HousePageChangeListener(HouseMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		this.activity.pendingTab = position;
		this.activity.pageHandler.sendEmptyMessage(10);
		// The load runs only while loadedFlags for the tab is false; this listener never sets the
		// flag itself.
		if (!this.activity.loadedFlags[this.activity.pendingTab]) {
			int type = this.activity.newsList
					.get(this.activity.pendingTab).type;
			// Type 2 tabs are loaded by the activity itself, the others in the background
			if (type == 2) {
				this.activity.initWebView(
						this.activity.pendingTab);
			} else {
				(new Thread(
						this.activity.refreshTaskRunnable))
						.start();
			}
		}
	}

}
