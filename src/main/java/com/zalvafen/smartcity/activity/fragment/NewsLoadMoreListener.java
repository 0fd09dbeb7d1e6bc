package com.zalvafen.smartcity.activity.fragment;

import com.zalvafen.smartcity.ui.XListViewListener;

/**
 * Pull-to-refresh and load-more listener for one tab's list; each action goes to the activity with
 * that tab's pageData and listViews entries.
 */
class NewsLoadMoreListener implements XListViewListener {

	NewsLoadMoreListener(HouseMainActivity activity, int pos) {
		tabIndex = pos;
		this.activity = activity;
	}

	final HouseMainActivity activity;

	private final int tabIndex;

	@Override
	public void onRefresh() {
		// loadingMore is shared by both callbacks and set before the handler runs, so while it
		// stays true any further refresh or load-more is ignored.
		if (!activity.loadingMore) {
			activity.loadingMore = true;
			activity.handleLoadResult(activity.pageData[tabIndex],
					activity.listViews[tabIndex]);
		}
	}

	@Override
	public void onLoadMore() {
		if (!activity.loadingMore) {
			activity.loadingMore = true;
			activity.handleEmptyOrLoad(activity.pageData[tabIndex],
					activity.listViews[tabIndex]);
		}
	}

}
