/*
 * Appends a page of search results to resultAdapter and passes the last item's id to the query. On
 * failure the search button is shown again.
 */
package com.zalvafen.smartcity.college.market.activitys;

import android.view.View;

import com.zalvafen.smartcity.college.callback.ResultCallback;
import com.zalvafen.smartcity.college.domain.Item;

import java.util.List;

final class ItemSearchPagingCallback extends ResultCallback {

	final ItemSearchActivity activity;

	ItemSearchPagingCallback(ItemSearchActivity fragment) {
		activity = fragment;
	}

	@Override
	public void onListResult(List itemList, int code) {
		activity.loadingView.setVisibility(View.GONE);
		// The flag is cleared before the code is checked, so it is false after every result,
		// failed or not.
		activity.searching = false;
		switch (code) {
		case 1:
			if (itemList != null && !itemList.isEmpty()) {
				activity.query.setLastId(((Item) itemList.get(itemList.size() - 1)).id);
				activity.resultAdapter.appendItems(itemList);
			}
			// Pull-to-refresh is opened in both directions on any success, even when the page came
			// back empty.
			activity.resultList.setMode(com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshMode.BOTH);
			break;
		default:
			activity.searchButton.setVisibility(View.VISIBLE);
			break;
		}
	}

}
