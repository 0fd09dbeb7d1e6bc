/*
 * Click handler that passes the fifth loaded member's id to GroupDetailActivity.shareGroup.
 */
package com.zalvafen.smartcity.college.group.activitys;

import android.view.View;

import com.zalvafen.smartcity.college.domain.User;

class FifthMemberClickListener implements View.OnClickListener {
	
	final GroupDetailActivity activity;
	
	FifthMemberClickListener(GroupDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Index 4 exists only when five or more members were loaded, so with fewer the tap does
		// nothing.
		if(activity.memberList != null && activity.memberList.size() > 4){
			activity.shareGroup(((User) activity.memberList.get(4)).id);
		}
	}
}
