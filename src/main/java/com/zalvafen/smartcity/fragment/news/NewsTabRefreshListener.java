/*
 * Pull-to-refresh and load-more callbacks for one news tab, chosen by position at construction.
 * Each call does nothing while the fragment's shared loading flag is set. Otherwise it sets the
 * flag and passes the main handler, the tab's data list, list view and adapter, and the tab index
 * to refreshNews or loadMoreNews. The flag is shared with NewsListRefreshListener, so a topic load
 * in progress also blocks these calls.
 */
package com.zalvafen.smartcity.fragment.news;

import com.zalvafen.smartcity.ui.XListViewListener;

// 选项卡刷新监听器
class NewsTabRefreshListener implements XListViewListener {
	private final int position;
	final NewsWeiboFragment fragment;

	NewsTabRefreshListener(NewsWeiboFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void onRefresh() {
		if (!this.fragment.loading) {
			this.fragment.loading = true;
			// Pull-to-refresh goes to refreshNews and load-more goes to loadMoreNews.
			this.fragment.refreshNews(
					this.fragment.mainHandler,
					this.fragment.tabDataLists[this.position],
					this.fragment.tabListViews[this.position],
					this.fragment.tabAdapters[this.position],
					this.position);
		}
	}

	@Override
    public void onLoadMore() {
		if (!this.fragment.loading) {
			this.fragment.loading = true;
			this.fragment.loadMoreNews(
					this.fragment.mainHandler,
					this.fragment.tabDataLists[this.position],
					this.fragment.tabListViews[this.position],
					this.fragment.tabAdapters[this.position],
					this.position);
		}
	}
}
