/*
 * Click handler that passes the fourth loaded member's id to GroupDetailActivity.shareGroup.
 */
package com.zalvafen.smartcity.college.group.activitys;

import android.view.View;

import com.zalvafen.smartcity.college.domain.User;

class FourthMemberClickListener implements View.OnClickListener {
	
	final GroupDetailActivity activity;
	
	FourthMemberClickListener(GroupDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Index 3 exists only when four or more members were loaded, so with fewer the tap does
		// nothing.
		if(activity.memberList != null && activity.memberList.size() > 3){
			activity.shareGroup(((User) activity.memberList.get(3)).id);
		}
	}
}
