package com.zalvafen.smartcity.college.group.activitys;

import android.view.View;

import com.zalvafen.smartcity.college.domain.User;

class SecondMemberClickListener implements View.OnClickListener {
	
	final GroupDetailActivity activity;
	
	SecondMemberClickListener(GroupDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Shares member 1. Clicks are ignored while the list is null or has fewer than two
		// entries.
		if(activity.memberList != null && activity.memberList.size() > 1){
			activity.shareGroup(((User) activity.memberList.get(1)).id);
		}
	}
}
