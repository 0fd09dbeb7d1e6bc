/*
 * Handles the group detail load. On result 1 it stores and binds the group, logs a tracking event,
 * shows the content and starts loading items; otherwise it shows the refresh view.
 */
package com.zalvafen.smartcity.college.group.activitys;

import android.view.View;

import com.zalvafen.smartcity.college.callback.ListLoadCallback;
import com.zalvafen.smartcity.college.domain.Group;

final class GroupDetailLoadCallback extends ListLoadCallback {
	
	final GroupDetailActivity activity;
	
	GroupDetailLoadCallback(GroupDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGroupResult(Group group, int result) {
		activity.loadingView.setVisibility(View.GONE);
		switch (result) {
		case 1:
			activity.group = group;
			activity.bindGroup();
			activity.trackEvent("group", activity.groupId, group.name);
			activity.contentView.setVisibility(View.VISIBLE);
			// Follow-up loading starts only after a successful group load and bind.
			activity.loadItems(3, activity.groupId, 0L);
			return;
		default:
			activity.refreshView.setVisibility(View.VISIBLE);
			return;
		}
	}
}
