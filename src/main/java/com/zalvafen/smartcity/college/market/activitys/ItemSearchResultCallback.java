/*
 * Replaces the search results with a new list. The query is reseeded from the last item's id, or
 * reset when the list is empty. On failure a toast is shown and the old results stay.
 */
package com.zalvafen.smartcity.college.market.activitys;

import android.widget.Toast;

import com.zalvafen.smartcity.college.callback.ResultCallback;
import com.zalvafen.smartcity.college.domain.Item;
import com.zalvafen.smartcity.R;

import java.util.List;

final class ItemSearchResultCallback extends ResultCallback {

	final ItemSearchActivity activity;

	ItemSearchResultCallback(ItemSearchActivity fragment) {
		activity = fragment;
	}

	@Override
	public void onListResult(List itemList, int code) {
		switch (code) {
		case 1:
			if (itemList != null && !itemList.isEmpty()) {
				activity.query.resetLastId(((Item) itemList.get(itemList.size() - 1)).id);
			} else {
				activity.query.reset();
			}
			// Reached for both non-empty and empty results, so a null or empty list goes to
			// setItems as is.
			activity.resultAdapter.setItems(itemList);
			break;
		default:
			Toast.makeText(activity.getApplicationContext(),
					R.string.list_load_more_failed, Toast.LENGTH_SHORT).show();
			break;
		}
		// Cleared after every code, together with the refresh indicator.
		activity.searching = false;
		activity.resultList.onRefreshComplete();
	}

}
