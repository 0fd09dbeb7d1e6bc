package com.zalvafen.smartcity.third.hbl.android.widgets;

/**
 * PullToRefreshListView的“显示更多”回调：载入下一页。
 */
public interface OnLoadMoreListener {
	void loadMore();
}
