package com.zalvafen.smartcity.activity.fragment;

import com.zalvafen.smartcity.fragment.autocreateview.BaseFragment;

/**
 * Applies the activity's currentIndex to the tab indicator, but only once the indicator has
 * children.
 */
class NewsTabPostRunnable implements Runnable {

	NewsTabPostRunnable(NewsMainActivity activity) {
		this.activity = activity;
	}

	final NewsMainActivity activity;

	public void run() {
		if (activity.tabIndicator.getChildCount() > 0) {
			// Index 0 is selected directly, and page 0's data is loaded when the adapter has a
			// page; other indexes go through tabIndicator.setCurrentItem.
			if (activity.currentIndex == 0) {
				activity.selectTab(activity.currentIndex);
				if (activity.pagerAdapter.getCount() > 0)
					((BaseFragment) activity.pagerAdapter.getItem(0)).loadData();
			} else {
				activity.tabIndicator.setCurrentItem(activity.currentIndex);
			}
		}
	}

}
