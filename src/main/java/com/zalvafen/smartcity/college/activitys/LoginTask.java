package com.zalvafen.smartcity.college.activitys;

import android.os.Message;

import com.zalvafen.smartcity.api.UserApi;

import java.util.HashMap;

/**
 * 用保存的帐号自动登录（在后台线程上），结果交给 LoginResultHandler。
 */
class LoginTask implements Runnable {

	final CollegeMainActivity activity;

	LoginTask(CollegeMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		HashMap params = new HashMap();
		params.put("user_name", activity.userName);
		params.put("user_pass", activity.userPass);
		Message msg = activity.handler.obtainMessage();
		try {
			msg.what = 0;
			msg.obj = UserApi.getInstance().login(activity.context, "1", params);
		} catch (Exception e) {
			msg.what = 1;
		}
		activity.handler.sendMessage(msg);
	}
}
