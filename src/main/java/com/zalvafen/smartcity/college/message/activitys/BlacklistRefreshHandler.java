/*
 * Handles the first blacklist load started by loadFirstPage. A failure shows a retry prompt, and
 * an empty result shows an empty message. A non-empty page is appended and recorded in the cursor,
 * and it unlocks pulling in both directions. It never calls onRefreshComplete, because this load
 * is not started by a pull.
 */
package com.zalvafen.smartcity.college.message.activitys;

import android.view.View;

import com.zalvafen.smartcity.college.callback.ListCallback;
import com.zalvafen.smartcity.college.domain.User;
import com.zalvafen.smartcity.R;

import java.util.List;

class BlacklistRefreshHandler extends ListCallback {

	final BlacklistActivity activity;

	@Override
	public void onListLoaded(List items, int status) {
		activity.loadingView.setVisibility(View.INVISIBLE);
		switch (status) {
		default:
			activity.emptyText.setText(R.string.load_failed_click_retry);
			activity.retryView.setVisibility(View.VISIBLE);
			break;

		case 1: // '\001'
			if (items == null || items.isEmpty()) {
				activity.emptyText.setText(R.string.list_empty);
				// Removing the listener stops taps on the empty message from reloading; after a
				// failure the listener stays, so the same area works as a retry button.
				activity.retryView.setOnClickListener(null);
				activity.retryView.setVisibility(View.VISIBLE);
			} else {
				activity.blacklistStore
						.setLastId(((User) items.get(items.size() - 1)).id);
				activity.adapter.addItems(items);
				activity.listView
						.setMode(com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshMode.BOTH);
			}
			break;
		}
	}

	BlacklistRefreshHandler(BlacklistActivity activity) {
		super();
		this.activity = activity;
	}
}
