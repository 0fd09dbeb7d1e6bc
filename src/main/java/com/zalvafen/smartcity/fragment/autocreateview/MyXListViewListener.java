package com.zalvafen.smartcity.fragment.autocreateview;

import com.zalvafen.smartcity.ui.XListView;
import com.zalvafen.smartcity.ui.XListViewListener;

/**
 * 一个微博标签页列表的下拉刷新和加载更多；同一时间只跑一个请求。
 */
class MyXListViewListener implements XListViewListener {
	private final WeiboListFragment fragment;
	private final int page;
	private final XListView listView;

	MyXListViewListener(WeiboListFragment fragment, int page, XListView listView) {
		this.fragment = fragment;
		this.page = page;
		this.listView = listView;
	}

	@Override
	public void onRefresh() {
		if (!fragment.loadingMore) {
			fragment.loadingMore = true;
			fragment.currentTab = page;
			fragment.errorTab = page;
			fragment.refreshCursors(fragment.pageData[page], listView);
		}
	}

	@Override
	public void onLoadMore() {
		if (!fragment.loadingMore) {
			fragment.loadingMore = true;
			fragment.currentTab = page;
			fragment.errorTab = page;
			fragment.loadMoreCursors(fragment.pageData[page], listView);
		}
	}
}
