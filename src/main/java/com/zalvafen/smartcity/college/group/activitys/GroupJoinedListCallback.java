/*
 * Handles the first page load of the joined-groups list. It hides the loading view, then on result
 * 1 with items it fills the adapter, records the last item's id in the query and enables pulling
 * both ways. An empty page or any other result shows the retry button with a hint.
 */
package com.zalvafen.smartcity.college.group.activitys;

import android.view.View;

import com.zalvafen.smartcity.college.callback.ListLoadCallback;
import com.zalvafen.smartcity.college.domain.Group;
import com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshMode;
import com.zalvafen.smartcity.R;

import java.util.List;

class GroupJoinedListCallback extends ListLoadCallback {
	
	final GroupJoinedListActivity activity;
	
	GroupJoinedListCallback(GroupJoinedListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onListLoaded(List groups, int result) {
		activity.loadingView.setVisibility(View.INVISIBLE);
		switch (result) {
		// 1: request succeeded
		case 1:
			if (groups == null || groups.isEmpty()) {
				activity.emptyHint.setText(R.string.list_empty);
				// The click listener is removed so the shown button does nothing on an empty list,
				// unlike the failure case below.
				activity.retryButton.setOnClickListener(null);
				activity.retryButton.setVisibility(View.VISIBLE);
				return;
			}
			// The id of the last item in the page is passed to resetLastId.
			activity.query.resetLastId(((Group) groups.get(groups.size() - 1)).id);
			activity.adapter.setGroups(groups);
			// Pulling is enabled only after the first non-empty page.
			activity.pullToRefresh.setMode(RefreshMode.BOTH);
			return;
		default:
			activity.emptyHint.setText(R.string.load_failed_click_retry);
			activity.retryButton.setVisibility(View.VISIBLE);
			return;
		}
	}
}
