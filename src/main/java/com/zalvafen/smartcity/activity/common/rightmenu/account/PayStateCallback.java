package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.os.Handler;
import android.os.Message;

/**
 * 已安装则重新调起支付，否则按用户取消返回
 */
class PayStateCallback extends Handler {

	final AccountPayByUnionActivity activity;

	PayStateCallback(AccountPayByUnionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			new UnionPayThread(activity).start();
		} else {
			activity.progressDialog.dismiss();
			activity.finishWithResult(21000, 0, "用户取消支付！");
		}
	}
}
