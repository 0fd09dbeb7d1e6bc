package com.zalvafen.smartcity.activity.common.usercenter;

import android.os.Message;

import com.zalvafen.smartcity.api.UserApi;
import com.zalvafen.smartcity.bean.global.UserSession;

import java.util.HashMap;

/**
 * 上传剪切后的头像（encodedAvatar），成功后保存新的头像地址。结果以what 7通知Handler。
 */
class LoadUserRunnable implements Runnable {
	final UserCenterActivity activity;

	LoadUserRunnable(UserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Boolean uploaded = false;
		try {
			UserSession session = UserSession.getInstance();
			HashMap result = UserApi.getInstance().updateUserProfile(String.valueOf(session.getUserId()),
					null, null, activity.encodedAvatar, -1, null);
			if (result != null) {
				session.setAvatarUrl(result.get("user_head").toString());
				uploaded = true;
			}
		} catch (Exception e) {
		}
		Message msg = activity.handler.obtainMessage();
		msg.what = 7;
		msg.obj = uploaded;
		activity.handler.sendMessage(msg);
	}
}
