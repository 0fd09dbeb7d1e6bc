package com.zalvafen.smartcity.college.activitys;

import android.os.Handler;
import android.os.Message;

import com.zalvafen.smartcity.bean.global.UserSession;

import java.util.Map;

/**
 * 自动登录成功后填入会话、通知登录，并开始定时查询未读私信。
 */
class LoginResultHandler extends Handler {

	final CollegeMainActivity activity;

	LoginResultHandler(CollegeMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0 && msg.obj != null) {
			Map result = (Map) msg.obj;
			if ("1".equals(String.valueOf(result.get("status")))) {
				UserSession.getInstance().setUserInfo(result);
				activity.sendLoginBroadcast();
				activity.startRefreshTimer();
			}
		}
	}
}
