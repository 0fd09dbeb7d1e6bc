package com.zalvafen.smartcity.activity.common.index.life;

import com.zalvafen.smartcity.ui.XListViewListener;

/**
 * 
 * 电话列表更多监听器
 *
 */
class LifeTelLoadMoreListener implements XListViewListener {
	// 电话搜索Activity
	final LifeTelSearchActivity activity;

	LifeTelLoadMoreListener(LifeTelSearchActivity activity) {
		this.activity = activity;
	}
	
	// 刷新
	@Override
	public void onRefresh() {
	}

	// 更多
	@Override
	public void onLoadMore() {
		// The isLoading flag stops repeated scroll callbacks from starting a second load until the
		// flag is cleared again.
		if (!activity.isLoading) {
			activity.isLoading = true;
			activity.loadMore();
		}
	}
}
