/*
 * Starts a refresh or load-more on the hot topic activity only when none is pending, using
 * activity.loaded as a busy flag that each topic-list callback in this package clears when its
 * result arrives.
 */
package com.zalvafen.smartcity.college.weibo.activity;

import com.zalvafen.smartcity.ui.XListViewListener;

class HotTopicListListener implements XListViewListener {
	final CollegeWeiboHotTopicListActivity activity;

	HotTopicListListener(CollegeWeiboHotTopicListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		// A pull made while a load is pending is dropped, not queued.
		if (!activity.loaded) {
			activity.loaded = true;
			activity.refresh();
		}
	}

	@Override
	public void onLoadMore() {
		if (!activity.loaded) {
			activity.loaded = true;
			activity.loadMore();
		}
	}
}
