/*
 * Calls changePassword off the UI thread with 1 as the first argument, followed by the activity's
 * recipient, verifyCode, pendingValue, token and timestamp, so all of these must be set before it
 * runs. The reply map goes to the handler as what 0, and any exception as what 1.
 */
package com.zalvafen.smartcity.activity.common.usercenter;

import android.os.Message;

import com.zalvafen.smartcity.api.UserApi;

import java.util.Map;

/**
 * 该类作用为：重置密码Runnable
 */
class PasswordResetRunnable implements Runnable {
	final UserCenterEnterNewPwdActivity activity;

	PasswordResetRunnable(UserCenterEnterNewPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// 重置密码
			Map map = UserApi.getInstance().changePassword(1,
					this.activity.recipient, this.activity.verifyCode,
					this.activity.pendingValue, this.activity.token,
					this.activity.timestamp);
			// 发送消息通知UI线程
			Message msg = this.activity.handler.obtainMessage();
			msg.what = 0;
			msg.obj = map;
			this.activity.handler.sendMessage(msg);
		} catch (Exception e) {
			this.activity.handler.sendEmptyMessage(1);
		}
	}
}
