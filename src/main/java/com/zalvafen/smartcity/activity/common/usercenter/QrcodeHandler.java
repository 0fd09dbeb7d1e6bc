/*
 * Shows the QR code on the UI thread. A what 0 message carries the image URL, which
 * SmartCityApplication.imageLoader loads into the activity's qrcodeImage; other codes are ignored.
 */
package com.zalvafen.smartcity.activity.common.usercenter;

import android.os.Handler;
import android.os.Message;

import com.zalvafen.smartcity.activity.SmartCityApplication;

/**
 * 个人中心--二维码Handler
 */
class QrcodeHandler extends Handler {
	final UserCenterDetailQrcodeActivity activity;

	QrcodeHandler(UserCenterDetailQrcodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			String url = msg.obj.toString();
			SmartCityApplication.imageLoader.displayImage(url,
					this.activity.qrcodeImage);
			break;
		default:
			break;
		}
	}
}
