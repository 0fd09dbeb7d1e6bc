package com.zalvafen.smartcity.activity.common.usercenter;

import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

class BackClickListener extends StatusClickListener 		//个人中心返回
{
	final UserCenterActivity activity;

	BackClickListener(UserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (super.isRepeatedTap()) {
			return ;
		}
		activity.finish();
		activity.overridePendingTransition(0, R.anim.push_right_out);
	}

}
