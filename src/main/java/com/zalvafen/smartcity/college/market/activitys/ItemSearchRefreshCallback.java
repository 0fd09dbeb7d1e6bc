/*
 * Appends more search results and passes the last item's id to the query; a failure only shows a
 * toast. Unlike the other search list callbacks, it leaves the loading view alone.
 */
package com.zalvafen.smartcity.college.market.activitys;

import android.widget.Toast;

import com.zalvafen.smartcity.college.callback.ResultCallback;
import com.zalvafen.smartcity.college.domain.Item;
import com.zalvafen.smartcity.R;

import java.util.List;

final class ItemSearchRefreshCallback extends ResultCallback {

	final ItemSearchActivity activity;

	ItemSearchRefreshCallback(ItemSearchActivity fragment) {
		activity = fragment;
	}

	@Override
	public void onListResult(List itemList, int code) {
		switch (code) {
		case 1:
			if (itemList != null && !itemList.isEmpty()) {
				activity.query.setLastId(((Item) itemList.get(itemList.size() - 1)).id);
				activity.resultAdapter.appendItems(itemList);
			}
			break;
		default:
			Toast.makeText(activity.getApplicationContext(),
					R.string.list_refresh_failed, Toast.LENGTH_SHORT).show();
			break;
		}
		// The searching flag and the refresh indicator are reset after every code, so a failed
		// refresh does not leave either set.
		activity.searching = false;
		activity.resultList.onRefreshComplete();
	}

}
