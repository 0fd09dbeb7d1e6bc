package com.zalvafen.smartcity.college.market.fragments;

import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.callback.ResultCallback;
import com.zalvafen.smartcity.college.domain.Item;

import java.util.List;

/**
 * 加载下一页：追加到列表，没有更多时不再加载
 */
class ImageFetcher extends ResultCallback {

	final MainMarketActivity activity;

	ImageFetcher(MainMarketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onListResult(List items, int result) {
		if (result != 1) {
			activity.listView.onLoadMoreFailed();
			Toast.makeText(activity, R.string.list_load_more_failed, Toast.LENGTH_SHORT).show();
		} else if (items == null || items.isEmpty()) {
			activity.listView.setNoMoreData();
		} else {
			activity.pageInfo.setLastId(((Item) items.get(items.size() - 1)).id);
			activity.adapter.appendItems(items);
			activity.listView.onLoadMoreComplete();
		}
	}
}
