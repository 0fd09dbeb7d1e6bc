/*
 * Turns pull gestures into loads: pull-down reloads page 1 and load-more advances a page, while
 * the loading flag makes gestures during a running load do nothing until finishLoad clears it.
 */
package com.zalvafen.smartcity.third.community.activity;

import com.zalvafen.smartcity.ui.XListViewListener;

class ZoneNoticePullListener implements XListViewListener {
	final ZoneNoticeActivity activity;

	ZoneNoticePullListener(ZoneNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		if (!activity.loading) {
			activity.loading = true;
			activity.refresh();
		}
	}

	@Override
	public void onLoadMore() {
		if (!activity.loading) {
			activity.loading = true;
			activity.nextPage();
		}
	}

}
