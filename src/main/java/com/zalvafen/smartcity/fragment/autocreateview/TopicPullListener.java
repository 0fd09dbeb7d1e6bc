/*
 * Routes XListView pulls on the topic list to refreshTopics and loadMoreTopics; loading is set
 * before the call so pulls arriving while TopicPrependTask or TopicAppendTask runs are dropped.
 */
package com.zalvafen.smartcity.fragment.autocreateview;

import com.zalvafen.smartcity.ui.XListViewListener;

class TopicPullListener implements XListViewListener {
	public void onRefresh() {
		if (!fragment.loading) {
			fragment.loading = true;
			fragment.refreshTopics(fragment.handler,
					fragment.items, fragment.listView,
					fragment.adapter);
		}
	}

	public void onLoadMore() {
		if (!fragment.loading) {
			fragment.loading = true;
			fragment.loadMoreTopics(fragment.handler,
					fragment.items, fragment.listView,
					fragment.adapter);
		}
	}

	TopicPullListener(NewsListFragment fragment) {
		this.fragment = fragment;
	}

	private final NewsListFragment fragment;
}
