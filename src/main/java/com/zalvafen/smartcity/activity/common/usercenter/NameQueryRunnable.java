/*
 * Sends the edited name to the server off the UI thread by calling updateUserProfile with the
 * activity's pendingValue as the second argument and fixed values for the rest. The reply map goes
 * to the handler as what 0, and any exception as what 2.
 */
package com.zalvafen.smartcity.activity.common.usercenter;

import android.os.Message;

import com.zalvafen.smartcity.api.UserApi;
import com.zalvafen.smartcity.bean.global.UserSession;

import java.util.HashMap;

/**
 * 
 * 该类作用为：个人信息资料--编辑，修改姓名Runnable
 * 
 */
class NameQueryRunnable implements Runnable {
	final UserCenterDetailInfoEditNameActivity activity;

	NameQueryRunnable(UserCenterDetailInfoEditNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// 修改个人信息
			UserSession session = UserSession.getInstance();
			int uid = session.getUserId();
			// pendingValue is read when run() executes, so it holds whatever the save listener
			// stored last.
			HashMap map = UserApi.getInstance().updateUserProfile(
					String.valueOf(uid), activity.pendingValue, null, null, -1,
					"");
			// 发送消息通知UI线程
			Message msg = activity.handler.obtainMessage();
			msg.what = 0;
			msg.obj = map;
			activity.handler.sendMessage(msg);
		} catch (Exception e) {
			activity.handler.sendEmptyMessage(2);
		}
	}
}
