package com.zalvafen.smartcity.college.market.fragments;

import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.callback.ResultCallback;
import com.zalvafen.smartcity.college.domain.Item;

import java.util.List;

/**
 * 下拉刷新：用新的第一页替换列表，下一页从它的最后一项之后开始
 */
class RefreshListener extends ResultCallback {

	final MainMarketActivity activity;

	RefreshListener(MainMarketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onListResult(List items, int result) {
		if (result == 1) {
			if (items != null && !items.isEmpty()) {
				activity.pageInfo.resetLastId(((Item) items.get(items.size() - 1)).id);
			}
			activity.adapter.setItems(items);
		} else {
			Toast.makeText(activity, R.string.list_refresh_failed, Toast.LENGTH_SHORT).show();
		}
		activity.resetList();
	}
}
