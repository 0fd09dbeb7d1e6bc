package com.zalvafen.smartcity.activity.common.setting;

import android.os.Message;

import com.zalvafen.smartcity.api.UserApi;
import com.zalvafen.smartcity.bean.global.UserSession;

/**
 * 在服务器上注销当前用户，结果以what 5交给Handler。
 */
class LogoutRunnable implements Runnable {
	final SettingActivity activity;

	LogoutRunnable(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Boolean result = false;
		try {
			result = UserApi.getInstance().logout(UserSession.getInstance().getUserId());
		} catch (Exception e) {
		}
		Message msg = activity.handler.obtainMessage();
		msg.what = 5;
		msg.obj = result;
		activity.handler.sendMessage(msg);
	}
}
