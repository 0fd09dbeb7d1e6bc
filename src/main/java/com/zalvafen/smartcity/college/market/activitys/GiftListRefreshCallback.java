/*
 * Appends another page of gift items and passes the last item's id to the query. An empty success
 * changes nothing, and a failure only shows a toast. The list view's refresh indicator is ended
 * after every code, success or not.
 */
package com.zalvafen.smartcity.college.market.activitys;

import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.college.callback.ResultCallback;
import com.zalvafen.smartcity.college.domain.Item;
import com.zalvafen.smartcity.R;

import java.util.List;

class GiftListRefreshCallback extends ResultCallback {

	final ItemGiftListActivity activity;

	GiftListRefreshCallback(ItemGiftListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onListResult(List itemList, int code) {
		activity.loadingView.setVisibility(View.INVISIBLE);
		switch (code) {
		case 1:
			if (itemList != null && !itemList.isEmpty()) {
				activity.query.setLastId(((Item) itemList.get(itemList.size() - 1)).id);
				activity.adapter.appendItems(itemList);
			}
			break;
		default:
			Toast.makeText(activity.getApplicationContext(),
					R.string.list_refresh_failed, Toast.LENGTH_SHORT).show();
			break;
		}
		activity.listView.onRefreshComplete();
	}

}
