package com.zalvafen.smartcity.activity.fragment;

import com.zalvafen.smartcity.utils.LogUtil;

class TabPostRunnable implements Runnable {

	TabPostRunnable(HouseMainActivity activity) {
		this.activity = activity;
	}

	final HouseMainActivity activity;

	public void run() {
		// pendingTab is applied only once viewPager has children; otherwise this run does nothing.
		if (activity.viewPager.getChildCount() > 0) {
			LogUtil.log("---房产资讯---当前二级子跳转位置是--"+activity.pendingTab);
			activity.viewPager.setCurrentItem(activity.pendingTab);
		}
	}

}
