/*
 * Handles a pull-down reload of the blacklist. On status 1 it replaces the adapter contents and
 * restarts the activity's cursor, otherwise it shows a toast, and either way it ends the pull
 * animation.
 */
package com.zalvafen.smartcity.college.message.activitys;

import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.college.callback.ListCallback;
import com.zalvafen.smartcity.college.domain.User;
import com.zalvafen.smartcity.R;

import java.util.List;

class BlacklistPageHandler extends ListCallback {

	final BlacklistActivity activity;

	@Override
	public void onListLoaded(List items, int status) {
		activity.loadingView.setVisibility(View.INVISIBLE);
		switch (status) {
		case 1: // '\001'
			// A non-empty page sets the cursor to its last user's id; an empty or null one calls
			// reset instead, and setItems still receives that page.
			if (items != null && !items.isEmpty())
				activity.blacklistStore.resetLastId(((User) items.get(items.size() - 1)).id);
			else
				activity.blacklistStore.reset();
			activity.adapter.setItems(items);
			break;
		default:
			Toast.makeText(activity.getApplicationContext(),
					R.string.list_load_more_failed, Toast.LENGTH_SHORT).show();
		}
		activity.listView.onRefreshComplete();
	}

	BlacklistPageHandler(BlacklistActivity activity) {
		this.activity = activity;
	}
}
