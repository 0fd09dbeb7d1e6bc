/*
 * Click handler that passes the first loaded member's id to GroupDetailActivity.shareGroup.
 */
package com.zalvafen.smartcity.college.group.activitys;

import android.view.View;

import com.zalvafen.smartcity.college.domain.User;

class FirstMemberClickListener implements View.OnClickListener {
	
	final GroupDetailActivity activity;
	
	FirstMemberClickListener(GroupDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Index 0 exists only when at least one member was loaded, so a null or empty list makes
		// the tap do nothing.
		if(activity.memberList != null && activity.memberList.size() > 0){
			activity.shareGroup(((User) activity.memberList.get(0)).id);
		}
	}
}
