/*
 * Click handler that passes the loaded group's owner id to shareGroup, doing nothing until the
 * group has been loaded.
 */
package com.zalvafen.smartcity.college.group.activitys;

import android.view.View;

class GroupDetailOwnerClickListener implements View.OnClickListener {
	
	final GroupDetailActivity activity;
	
	GroupDetailOwnerClickListener(GroupDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.group != null){
			activity.shareGroup(activity.group.owner.id);
		}
	}
}
