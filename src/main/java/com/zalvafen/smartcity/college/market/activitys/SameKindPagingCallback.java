/*
 * Replaces the same-kind list with a new result. The query is reseeded from the last item's id, or
 * reset when nothing came back; on failure a toast is shown and the old list stays. The refresh
 * indicator is ended after every code.
 */
package com.zalvafen.smartcity.college.market.activitys;

import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.college.callback.ResultCallback;
import com.zalvafen.smartcity.college.domain.Item;
import com.zalvafen.smartcity.R;

import java.util.List;

class SameKindPagingCallback extends ResultCallback {

	final ItemSameKindListActivity activity;

	SameKindPagingCallback(ItemSameKindListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onListResult(List itemList, int code) {
		activity.loadingView.setVisibility(View.INVISIBLE);
		switch (code) {
		case 1:
			if (itemList != null && !itemList.isEmpty()) {
				activity.query.resetLastId(((Item) itemList.get(itemList.size() - 1)).id);
			} else {
				activity.query.reset();
			}
			// Reached for both non-empty and empty results, so a null or empty list goes to
			// setItems as is.
			activity.adapter.setItems(itemList);
			break;
		default:
			Toast.makeText(activity.getApplicationContext(),
					R.string.list_load_more_failed, Toast.LENGTH_SHORT).show();
			break;
		}
		activity.listView.onRefreshComplete();
	}

}
