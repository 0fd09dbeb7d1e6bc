package com.zalvafen.smartcity.third.community.activity;

/**
 * 标签建好后高亮当前标签。
 */
class ZoneNewsTabPostRunnable implements Runnable {
	final ZoneNewsActivity activity;

	ZoneNewsTabPostRunnable(ZoneNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.tabIndicator.getChildCount() > 0) {
			if (activity.currentIndex == 0) {
				activity.selectTab(0);
			} else {
				activity.tabIndicator.setCurrentItem(activity.currentIndex);
			}
		}
	}
}
