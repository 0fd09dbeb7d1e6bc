package com.zalvafen.smartcity.college.group.activitys;

import android.view.View;

import com.zalvafen.smartcity.college.domain.User;

class ThirdMemberClickListener implements View.OnClickListener {
	
	final GroupDetailActivity activity;
	
	ThirdMemberClickListener(GroupDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Shares member 2. Clicks are ignored while the list is null or has fewer than three
		// entries.
		if(activity.memberList != null && activity.memberList.size() > 2){
			activity.shareGroup(((User) activity.memberList.get(2)).id);
		}
	}
}
