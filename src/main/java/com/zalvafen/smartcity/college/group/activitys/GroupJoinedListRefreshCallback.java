/*
 * Handles a pull-to-refresh result for the joined-groups list. A non-empty page with result 1
 * replaces the adapter's groups and resets the query's last id; other results show a toast.
 */
package com.zalvafen.smartcity.college.group.activitys;

import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.college.callback.ListLoadCallback;
import com.zalvafen.smartcity.college.domain.Group;
import com.zalvafen.smartcity.R;

import java.util.List;

class GroupJoinedListRefreshCallback extends ListLoadCallback {
	
	final GroupJoinedListActivity activity;
	
	GroupJoinedListRefreshCallback(GroupJoinedListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onListLoaded(List groups, int result) {
		activity.loadingView.setVisibility(View.INVISIBLE);
		switch (result) {
		case 1:
			// A null or empty refresh keeps the current rows and paging state.
			if (groups != null && !groups.isEmpty()) {
				activity.query.resetLastId(((Group) groups.get(groups.size() - 1)).id);
				activity.adapter.setGroups(groups);
			}
			break;
		default:
			Toast.makeText(
				activity.getApplicationContext(),
				R.string.list_refresh_failed,
				Toast.LENGTH_SHORT
			).show();
			break;
		}
		// Runs on every path so the pull-to-refresh indicator always stops.
		activity.pullToRefresh.onRefreshComplete();
	}
}
