package com.zalvafen.smartcity.college.market.fragments;

import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.callback.ResultCallback;
import com.zalvafen.smartcity.college.domain.Item;
import com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshMode;

import java.util.List;

/**
 * 第一页物品：成功时显示列表并允许下拉刷新，空列表或失败时显示提示和重试按钮
 */
class InitialLoadListener extends ResultCallback {

	final MainMarketActivity activity;

	InitialLoadListener(MainMarketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onListResult(List items, int result) {
		activity.loadingView.setVisibility(View.GONE);
		if (result == 1 && items != null && !items.isEmpty()) {
			activity.pageInfo.setLastId(((Item) items.get(items.size() - 1)).id);
			activity.adapter.setItems(items);
			activity.listView.setMode(RefreshMode.PULL_FROM_START);
			activity.listView.setOnRefreshListener(activity);
			activity.listView.setOnLoadMoreListener(activity);
		} else {
			activity.messageView.setText(result == 1 ? R.string.list_empty : R.string.load_failed_click_retry);
			activity.retryButton.setVisibility(View.VISIBLE);
		}
	}
}
