package com.zalvafen.smartcity.activity;

import android.os.Message;

import com.zalvafen.smartcity.api.UserApi;

import java.util.HashMap;
import java.util.Map;

/**
 * 自动登录：用保存的用户名和密码登录，结果交给bgHandler（0 登录结果，1 出错）。
 */
class LoginRunnable implements Runnable {
	final MainActivity activity;

	LoginRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("user_name", activity.userName);
		params.put("user_pass", activity.userPass);
		try {
			Map result = UserApi.getInstance().login(activity.context, "1", params);
			Message msg = activity.bgHandler.obtainMessage(0, result);
			activity.bgHandler.sendMessage(msg);
		} catch (Exception e) {
			activity.bgHandler.sendEmptyMessage(1);
		}
	}
}
