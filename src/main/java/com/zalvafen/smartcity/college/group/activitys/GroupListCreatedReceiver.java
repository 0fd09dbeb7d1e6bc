/*
 * Adds a newly created group, carried in the _group extra of a group_create broadcast, to
 * GroupListActivity's created list and hides the empty view.
 */
package com.zalvafen.smartcity.college.group.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.college.domain.Group;

final class GroupListCreatedReceiver extends BroadcastReceiver {
	
	final GroupListActivity activity;

	GroupListCreatedReceiver(GroupListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Group group = (Group) intent.getParcelableExtra("_group");
		if ("android.receiver.action.group_create".equals(action)) {
			// Acts only when currentTab is 1; on any other tab the broadcast is dropped.
			if (activity.currentTab == 1) {
				activity.emptyView.setVisibility(View.INVISIBLE);
				activity.createdList.addGroup(group);
			}
		}
	}
}
