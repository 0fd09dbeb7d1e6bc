package com.zalvafen.smartcity.open;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import org.json.JSONObject;

/**
 * 智慧币支付的应答：{"status":0,"errmsg":""}
 */
class NewsPageChangeListener extends Handler {
	final PayMainActivity activity;

	NewsPageChangeListener(PayMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.progressBar.setVisibility(View.GONE);
		try {
			JSONObject json = new JSONObject((String) msg.obj);
			int status = json.getInt("status");
			activity.finishWithResult(status, 0, status == 0 ? "支付成功！" : json.getString("errmsg"));
		} catch (Exception e) {
			activity.finishWithResult(20001, 0, "支付失败！");
		}
	}
}
