package com.zalvafen.smartcity.college.group.activitys;

import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.college.callback.ListLoadCallback;
import com.zalvafen.smartcity.college.domain.Group;
import com.zalvafen.smartcity.R;

import java.util.List;

/**
 * Handles the result of loading the next page.
 */
class GroupCreatedListLoadMoreCallback extends ListLoadCallback {
	
	final GroupCreatedListActivity activity;
	
	GroupCreatedListLoadMoreCallback(GroupCreatedListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onListLoaded(List groups, int result) {
		activity.loadingView.setVisibility(View.INVISIBLE);
		switch (result) {
		case 1:
			// The id of the page's last item goes to setLastId. A null or empty page calls
			// markNoMore instead.
			if (groups != null && !groups.isEmpty()) {
				activity.query.setLastId(((Group) groups.get(groups.size() - 1)).id);
			} else {
				activity.query.markNoMore();
			}
			// addGroups is called even when the page is null or empty.
			activity.adapter.addGroups(groups);
			break;
		default:
			Toast.makeText(
				activity.getApplicationContext(),
				R.string.list_load_more_failed,
				Toast.LENGTH_SHORT
			).show();
			break;
		}
		// This runs after both success and failure.
		activity.pullToRefresh.onRefreshComplete();
	}
}
