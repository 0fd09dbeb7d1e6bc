package com.zalvafen.smartcity.activity.common.usercenter;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

class UserInfoClickListener extends StatusClickListener 		//用户信息点击，打开个人资料页面
{
	final UserCenterActivity activity;

	UserInfoClickListener(UserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (super.isRepeatedTap()) {
			return ;
		}
		Intent intent = new Intent(activity.context, UserCenterDetailInfoActivity.class);
		// 返回时请求码3刷新用户信息
		activity.startActivityForResult(intent, 3);
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

}
