package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.os.Handler;

/**
 * 获取验证码key及图片：0 成功，1 失败
 */
class CaptchaRequestRunnable implements Runnable {

	final AccountEtcAddOrQueryActivity activity;
	private final Handler handler;

	CaptchaRequestRunnable(AccountEtcAddOrQueryActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void run() {
		activity.cardNo = activity.paymentApi.getCaptchaKey();
		if (activity.cardNo != null) {
			activity.captchaBitmap = activity.paymentApi.getCaptchaImage(activity.cardNo,
					String.valueOf(System.currentTimeMillis()));
		} else {
			activity.captchaBitmap = null;
		}
		handler.sendEmptyMessage(activity.captchaBitmap != null ? 0 : 1);
	}
}
