package com.zalvafen.smartcity.third.community.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 0：栏目已取到，建立分页和标签；2：选中标签；11：获取失败，显示重试。
 */
class ZoneNewsHandler extends Handler {
	final ZoneNewsActivity activity;

	ZoneNewsHandler(ZoneNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.retryButton.setVisibility(View.GONE);
			activity.initPager();
			activity.initTabIndicator();
			activity.setTabsVisible(activity.tabsVisible);
			break;
		case 2:
			activity.selectTab(activity.currentIndex);
			break;
		case 11:
			activity.retryButton.setVisibility(View.VISIBLE);
			break;
		}
		super.handleMessage(msg);
	}
}
