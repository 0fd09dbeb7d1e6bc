/*
 * Drives template news paging: a refresh calls refreshNews and a load-more calls loadMoreNews,
 * each only while loading is false, and sets the flag first so repeated pulls don't start parallel
 * threads.
 */
package com.zalvafen.smartcity.fragment.autocreateview;

import com.zalvafen.smartcity.ui.XListViewListener;

class TemplateNewsPullListener implements XListViewListener {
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

	TemplateNewsPullListener(NewsListFragment fragment) {
		this.fragment = fragment;
	}

	private final NewsListFragment fragment;
}
