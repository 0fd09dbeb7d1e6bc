package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class PaymentCallback extends Handler {

	final AccountEtcAddOrQueryActivity activity;

	PaymentCallback(AccountEtcAddOrQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			activity.startQuery();
		} else {
			activity.progressDialog.dismiss();
			Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
			activity.fetchCaptcha();
			activity.captchaInput.setText("");
		}
	}
}
