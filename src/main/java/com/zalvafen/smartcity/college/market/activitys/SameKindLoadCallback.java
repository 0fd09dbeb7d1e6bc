/*
 * Applies the first load of the same-kind list to ItemSameKindListActivity, either appending items
 * to its adapter or switching to the empty or retry state. The activity's views, adapter and query
 * must exist before the result arrives.
 */
package com.zalvafen.smartcity.college.market.activitys;

import android.view.View;

import com.zalvafen.smartcity.college.callback.ResultCallback;
import com.zalvafen.smartcity.college.domain.Item;
import com.zalvafen.smartcity.R;

import java.util.List;

class SameKindLoadCallback extends ResultCallback {

	final ItemSameKindListActivity activity;

	SameKindLoadCallback(ItemSameKindListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onListResult(List itemList, int code) {
		activity.loadingView.setVisibility(View.INVISIBLE);
		switch (code) {
		// Code 1 is the only success code. On a non-empty list, the last item's id goes to the
		// query and pull-to-refresh is opened in both directions.
		case 1:
			if (itemList != null && !itemList.isEmpty()) {
				activity.query.setLastId(((Item) itemList.get(itemList.size() - 1)).id);
				activity.adapter.appendItems(itemList);
				activity.listView.setMode(com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshMode.BOTH);
			} else {
				activity.emptyText.setText(R.string.list_empty);
				// The empty case clears the click listener. The failure branch below keeps
				// whatever listener is already set.
				activity.retryButton.setOnClickListener(null);
				activity.retryButton.setVisibility(View.VISIBLE);
			}
			break;
		default:
			activity.emptyText.setText(R.string.load_failed_click_retry);
			activity.retryButton.setVisibility(View.VISIBLE);
			break;
		}
	}

}
