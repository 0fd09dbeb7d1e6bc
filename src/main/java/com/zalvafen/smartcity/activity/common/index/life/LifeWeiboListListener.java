package com.zalvafen.smartcity.activity.common.index.life;

import com.zalvafen.smartcity.ui.XListView;
import com.zalvafen.smartcity.ui.XListViewListener;

/**
 * 
 * 微博更多监听器
 * 
 */
class LifeWeiboListListener implements XListViewListener {
	private final int position;
	private final XListView listView;

	// 微博Activity
	final LifeWeiboActivity activity;

	LifeWeiboListListener(LifeWeiboActivity activity, int position, XListView listView) {
		this.activity = activity;
		this.position = position;
		this.listView = listView;
	}

	// 刷新
	@Override
	public void onRefresh() {
		// isLoading is a busy flag shared by both lists, so one request runs at a
		// time. pageIndex tells the loaders and handler which list the result belongs to.
		if (!activity.isLoading) {
			activity.isLoading = true;
			activity.pageIndex = position;
			activity.updateListBounds(activity.weiboLists[position], listView);
		}
	}

	// 加载更多
	@Override
	public void onLoadMore() {
		if (!activity.isLoading) {
			activity.isLoading = true;
			activity.pageIndex = position;
			activity.updateListBoundsForLoadMore(activity.weiboLists[position], listView);
		}
	}
}
