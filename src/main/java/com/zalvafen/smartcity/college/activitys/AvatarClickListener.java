package com.zalvafen.smartcity.college.activitys;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.third.college.common.AppConstants;
import com.zalvafen.smartcity.third.college.friend.FriendDetailActivity;

/**
 * 点击发起人头像：打开发起人的资料（校园好友详情）。
 */
class AvatarClickListener implements View.OnClickListener {

	final ActivitiesDetailActivity activity;

	AvatarClickListener(ActivitiesDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.activities != null) {
			Intent intent = new Intent(activity, FriendDetailActivity.class);
			intent.putExtra(AppConstants.personIdKey, activity.activities.creator.id);
			activity.startActivity(intent);
		}
	}
}
