package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 提交车主、车牌、颜色及验证码，取得查询流水号：0 成功，1 失败（obj为提示）
 */
class PaymentThread extends Thread {

	final AccountEtcAddOrQueryActivity activity;
	private final Handler handler;

	PaymentThread(AccountEtcAddOrQueryActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void run() {
		Map form = new HashMap();
		form.put("name", activity.ownerName);
		form.put("plate", activity.plateNumber);
		form.put("color", activity.colorCode);
		String msg = "查询失败";
		try {
			JSONObject json = new JSONObject(activity.paymentApi.submitQuery(activity.merchantCode,
					activity.cardNo, activity.authCode, form));
			if (json.getString("resp").equals("00")) {
				activity.orderNo = json.getJSONObject("params").getString("qn");
				handler.sendEmptyMessage(0);
				return;
			}
			msg = json.getString("msg");
		} catch (Exception e) {
		}
		Message message = handler.obtainMessage(1, msg);
		handler.sendMessage(message);
	}
}
