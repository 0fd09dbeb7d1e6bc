package com.zalvafen.smartcity.activity.common.usercenter;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.utils.StatusClickListener;

class SignInClickListener extends StatusClickListener 		//注销当前账号并重新登录
{
	final UserCenterActivity activity;

	SignInClickListener(UserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (super.isRepeatedTap()) {
			return ;
		}
		activity.clearLocalAccount();
		UserSession.getInstance().clear();
		Intent intent = new Intent(activity.context, UserCenterLoginZHHBActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		activity.finish();
	}

}
