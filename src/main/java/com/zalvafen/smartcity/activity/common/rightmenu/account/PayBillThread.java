package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.os.Handler;

import org.json.JSONObject;

/**
 * 预支付选中的账单：0 成功（obj为tn），1 失败（obj为提示）
 */
class PayBillThread extends Thread {

	final AccountEtcQueryResultActivity activity;
	private final Handler handler;

	PayBillThread(AccountEtcQueryResultActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void run() {
		activity.orderId = activity.amountInput.getText().toString().trim();
		activity.billId = (String) activity.billItems.get(Integer.parseInt(activity.selectedIndex));
		String msg = "支付失败";
		try {
			JSONObject json = new JSONObject(activity.paymentApi.prepay(activity.bussCode, activity.billId,
					activity.orderId));
			if (json.getString("resp").equals("00")) {
				handler.obtainMessage(0, json.getJSONObject("params").getString("tn")).sendToTarget();
				return;
			}
			msg = json.getString("msg");
		} catch (Exception e) {
		}
		handler.obtainMessage(1, msg).sendToTarget();
	}
}
