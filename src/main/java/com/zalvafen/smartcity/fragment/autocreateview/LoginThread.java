/*
 * Logs in with the given user name and password on a worker thread and reports to the fragment's
 * mainHandler. Success posts what 23 with the returned user map in obj, and arg1 is 1 when
 * rememberMe is true and 0 otherwise. Any exception posts what 24 with a fixed Chinese text asking
 * the user to retry.
 */
package com.zalvafen.smartcity.fragment.autocreateview;

import android.os.Message;

import com.zalvafen.smartcity.api.UserApi;

import java.util.HashMap;
import java.util.Map;

class LoginThread extends Thread {
	
	final TemplateWebViewFragment fragment;
	private String userName;
	private String userPass;
	private Boolean rememberMe ;
	public LoginThread(final TemplateWebViewFragment fragment,String userName,String userPass,Boolean rememberMe) {
		this.fragment = fragment;	
		this.userName=userName;
		this.userPass=userPass;
		this.rememberMe=rememberMe;
	}

	public void run() {
		final HashMap params = new HashMap();
		params.put("user_name", userName);
		params.put("user_pass", userPass);
		try {

			Map userInfo = UserApi.getInstance().login(
					fragment.activity,"1", params);

			final Message msgUserInfo = fragment.mainHandler.obtainMessage();
			msgUserInfo.what = 23;
			// A null rememberMe fails unboxing here; that exception is caught below and reported
			// as the login error.
			msgUserInfo.arg1 = (rememberMe ? 1 : 0);
			msgUserInfo.obj = userInfo;
			fragment.mainHandler.sendMessage(msgUserInfo);

		} catch (Exception e) {

			final Message msgErrorInfo = fragment.mainHandler.obtainMessage();
			msgErrorInfo.what = 24;
			msgErrorInfo.obj = "用户登录异常，请重试！";
			fragment.mainHandler.sendMessage(msgErrorInfo);
		}
	}
}
