package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 预支付成功后交给银联支付（请求码1000）
 */
class PayBillCallback extends Handler {

	final AccountEtcQueryResultActivity activity;

	PayBillCallback(AccountEtcQueryResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			Intent intent = new Intent(activity, AccountPayByUnionActivity.class);
			intent.putExtra("order_type", 1);
			intent.putExtra("tn", (String) msg.obj);
			activity.startActivityForResult(intent, 1000);
		} else {
			activity.progressDialog.dismiss();
			Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
		}
	}
}
