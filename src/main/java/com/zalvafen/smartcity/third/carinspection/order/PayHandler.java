/*
 * Ends a payment request on the main thread. It drops payTask and clears paying. Then it toasts
 * success and closes the screen for message 1, or toasts failure and stays for message 2.
 */
package com.zalvafen.smartcity.third.carinspection.order;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class PayHandler extends Handler {

	final OrderInforActivity activity;

	PayHandler(OrderInforActivity paramorderInforActivity) {
		activity = paramorderInforActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.payTask != null) {
			activity.payTask = null;
		}
		activity.paying = false;
		switch (msg.what) {
		case 1:
			Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
			activity.finish();
			break;
		case 2:
			Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
			break;
		}
		super.handleMessage(msg);
	}
}
