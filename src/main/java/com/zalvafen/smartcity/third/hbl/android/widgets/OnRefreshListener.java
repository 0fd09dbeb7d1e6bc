package com.zalvafen.smartcity.third.hbl.android.widgets;

/**
 * PullToRefreshListView的刷新回调：重新载入第一页。
 */
public interface OnRefreshListener {
	void refresh();
}
