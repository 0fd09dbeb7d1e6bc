package com.zalvafen.smartcity.activity.common.usercenter;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.setting.SettingSuggestActivity;
import com.zalvafen.smartcity.utils.StatusClickListener;

class FeedbackClickListener extends StatusClickListener 		//意见反馈
{
	final UserCenterActivity activity;

	FeedbackClickListener(UserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (super.isRepeatedTap()) {
			return ;
		}
		Intent intent = new Intent(activity.context, SettingSuggestActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

}
