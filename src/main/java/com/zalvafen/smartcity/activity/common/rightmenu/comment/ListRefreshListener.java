package com.zalvafen.smartcity.activity.common.rightmenu.comment;

import com.zalvafen.smartcity.ui.XListViewListener;

class ListRefreshListener implements XListViewListener {
	final CommentListFragment fragment;
	
	ListRefreshListener(CommentListFragment fragment){
		this.fragment = fragment;
	}
	
	// 刷新用
	@SuppressWarnings("unchecked")
	@Override
	public void onRefresh() {
		// loading blocks overlapping fetches. It is cleared by the handler after a refresh, or by
		// LoadMoreTask after each fetch.
		if (!fragment.loading) {
			fragment.loading = true;
			fragment.refreshNews(fragment.newsList);
		}
	}

	// 加载更多 用
	@Override
	public void onLoadMore() {
		if (!fragment.loading) {
			fragment.loading = true;
			if (fragment.hasMore) {
				fragment.loadMoreNews(fragment.newsList);
			}
		}
	}
}
