/*
 * Keeps GroupCreatedListActivity's adapter in step with broadcasts. An edit updates the carried
 * group, a dissolve removes it, and the three status refresh actions only redraw the list. Each
 * branch is skipped while the adapter is still null, and other actions are ignored.
 */
package com.zalvafen.smartcity.college.group.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalvafen.smartcity.college.domain.Group;

final class GroupCreatedReceiver extends BroadcastReceiver {
	
	final GroupCreatedListActivity activity;
	
	GroupCreatedReceiver(GroupCreatedListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Read before the action is checked, so it is null for broadcasts without a _group extra;
		// only the edit and dissolve branches use it.
		Group group = (Group) intent.getParcelableExtra("_group");
		if ("android.receiver.action.group_edit".equals(action)) {
			if (activity.adapter != null) {
				activity.adapter.updateGroup(group);
			}
		} else if ("android.receiver.action.group_dissolve".equals(action)) {
			if (activity.adapter != null) {
				activity.adapter.removeGroup(group);
			}
		} else if ("android.receiver.action.group_status_refresh".equals(action)) {
			if (activity.adapter != null) {
				activity.adapter.notifyDataSetChanged();
			}
		} else if ("android.receiver.action.activities_status_refresh".equals(action)) {
			if (activity.adapter != null) {
				activity.adapter.notifyDataSetChanged();
			}
		} else if ("android.receiver.action.status_refresh_action".equals(action)) {
			if (activity.adapter != null) {
				activity.adapter.notifyDataSetChanged();
			}
		}
	}
}
