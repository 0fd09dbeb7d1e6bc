package com.zalvafen.smartcity.activity.common.usercenter;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.setting.SettingBindActivity;
import com.zalvafen.smartcity.utils.StatusClickListener;

class BindPhoneClickListener extends StatusClickListener 		//账号绑定
{
	final UserCenterActivity activity;

	BindPhoneClickListener(UserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (super.isRepeatedTap()) {
			return ;
		}
		Intent intent = new Intent(activity.context, SettingBindActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.activity_hold);
	}

}
