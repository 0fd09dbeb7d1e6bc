/*
 * Runs once the indicator has been laid out. If the indicator has tabs, tab 0 is highlighted and
 * loaded on a new thread; any other tab is selected through the indicator.
 */
package com.zalvafen.smartcity.fragment.news;

class InitTabRunnable implements Runnable {
	final NewsWeiboFragment fragment;

	InitTabRunnable(NewsWeiboFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (this.fragment.tabIndicator.getChildCount() > 0) {
			if (this.fragment.currentTab == 0) {
				this.fragment.selectTab(this.fragment.currentTab);
				new Thread(this.fragment.tabLoadRunnable).start();
			} else {
				this.fragment.tabIndicator.setCurrentItem(this.fragment.currentTab);
			}
		}
	}
}
