package com.zalvafen.smartcity.ui;

/**
 * XListView的下拉刷新、上拉加载回调。
 */
public interface XListViewListener {
	void onRefresh();

	void onLoadMore();
}
