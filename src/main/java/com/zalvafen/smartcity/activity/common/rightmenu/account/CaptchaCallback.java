package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class CaptchaCallback extends Handler {

	final AccountEtcAddOrQueryActivity activity;

	CaptchaCallback(AccountEtcAddOrQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			activity.captchaImage.setImageBitmap(activity.captchaBitmap);
		} else {
			Toast.makeText(activity, "获取验证码失败", Toast.LENGTH_SHORT).show();
		}
	}
}
