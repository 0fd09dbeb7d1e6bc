/*
 * Forwards pull-to-refresh and load-more from the XListView to refreshNews and loadMoreNews,
 * setting the fragment's loading flag first so a pull is ignored while an earlier one is pending;
 * the started task clears the flag.
 */
package com.zalvafen.smartcity.fragment.autocreateview;

import com.zalvafen.smartcity.ui.XListViewListener;

class NewsPullListener implements XListViewListener {
	public void onRefresh() {
		if (!fragment.loading) {
			fragment.loading = true;
			fragment.refreshNews(fragment.handler,
					fragment.items, fragment.listView,
					fragment.adapter);
		}
	}

	public void onLoadMore() {
		if (!fragment.loading) {
			fragment.loading = true;
			fragment.loadMoreNews(fragment.handler,
					fragment.items, fragment.listView,
					fragment.adapter);
		}
	}

	NewsPullListener(NewsListFragment fragment) {
		this.fragment = fragment;
	}

	private final NewsListFragment fragment;
}
