/*
 * Retry from the progress view refetches the current page without changing page or the loading
 * flag.
 */
package com.zalvafen.smartcity.third.community.activity;

import com.zalvafen.smartcity.ui.RefreshListener;

/**
 * 刷新数据
 * 
 */
class ZoneNoticeRefreshListener implements RefreshListener {
	final ZoneNoticeActivity activity;

	ZoneNoticeRefreshListener(ZoneNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.fetchData();

	}

}
