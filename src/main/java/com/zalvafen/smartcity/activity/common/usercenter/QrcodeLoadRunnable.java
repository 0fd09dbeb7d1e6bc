/*
 * Builds the QR code image URL off the UI thread from the session token and the URL-encoded
 * SmartCityApplication.marketName, then posts it to the handler as what 0. Nothing is caught, so
 * an exception ends the thread without sending a message.
 */
package com.zalvafen.smartcity.activity.common.usercenter;

import android.os.Message;

import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.api.UserApi;
import com.zalvafen.smartcity.bean.global.UserSession;

import java.net.URLEncoder;

/**
 * 个人中心--二维码线程
 */
class QrcodeLoadRunnable implements Runnable {
	final UserCenterDetailQrcodeActivity activity;

	QrcodeLoadRunnable(UserCenterDetailQrcodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String token = UserSession.getInstance().getToken();
		String url = UserApi.getInstance().getQrCodeUrl(token,
				URLEncoder.encode(SmartCityApplication.marketName));
		Message msg = this.activity.handler.obtainMessage();
		msg.what = 0;
		msg.obj = url;
		this.activity.handler.sendMessage(msg);
	}
}
