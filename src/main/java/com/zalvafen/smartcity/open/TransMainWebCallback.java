package com.zalvafen.smartcity.open;

import android.content.DialogInterface;

/**
 * 取消支付智慧币
 */
class TransMainWebCallback implements DialogInterface.OnClickListener {
	final PayMainActivity activity;

	TransMainWebCallback(PayMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finishWithResult(20000, 0, "用户取消支付！");
	}
}
