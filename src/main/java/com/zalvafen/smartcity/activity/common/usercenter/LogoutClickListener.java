package com.zalvafen.smartcity.activity.common.usercenter;

import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.utils.StatusClickListener;

class LogoutClickListener extends StatusClickListener 		//退出登录
{
	final UserCenterActivity activity;

	LogoutClickListener(UserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (super.isRepeatedTap()) {
			return ;
		}
		// 清除本地保存的账号和第三方登录信息，再清除会话
		activity.clearLocalAccount();
		activity.clearPlatformAccount();
		UserSession.getInstance().clear();
		Toast.makeText(activity.context, "已退出登录", Toast.LENGTH_SHORT).show();
		activity.finish();
		activity.overridePendingTransition(0, R.anim.push_right_out);
	}

}
