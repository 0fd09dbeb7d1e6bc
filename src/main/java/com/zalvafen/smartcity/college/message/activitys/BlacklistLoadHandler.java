/*
 * Receives the pull-up page of blacklisted users. On status 1 it appends any rows and moves the
 * activity's cursor to the last user's id, otherwise it shows a toast, and in every case it ends
 * the pull animation.
 */
package com.zalvafen.smartcity.college.message.activitys;

import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.college.callback.ListCallback;
import com.zalvafen.smartcity.college.domain.User;
import com.zalvafen.smartcity.R;

import java.util.List;

class BlacklistLoadHandler extends ListCallback {

	final BlacklistActivity activity;

	@Override
	public void onListLoaded(List items, int status) {
		activity.loadingView.setVisibility(View.INVISIBLE);
		switch (status) {
		case 1: // '\001'
			if (items != null && !items.isEmpty()) {
				// For rows with ids 7, 9 and 12 the cursor becomes 12; an empty or null page
				// leaves it as it was.
				activity.blacklistStore.setLastId(((User) items.get(items.size() - 1)).id);
				activity.adapter.addItems(items);
			}
			break;
		default:
			Toast.makeText(activity.getApplicationContext(),
					R.string.list_refresh_failed, Toast.LENGTH_SHORT)
					.show();
		}
		activity.listView.onRefreshComplete();
	}

	BlacklistLoadHandler(BlacklistActivity activity) {
		super();
		this.activity = activity;
	}
}
