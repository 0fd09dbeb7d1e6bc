package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 提交户号和验证码，取得查询流水号：0 成功，1 失败
 */
class AccountQueryTask extends Thread {

	final AccountUtilAddOrQueryActivity activity;
	private final Handler handler;

	AccountQueryTask(AccountUtilAddOrQueryActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void run() {
		Map form = new HashMap();
		form.put("user_no", activity.userInfo);
		form.put("month", activity.monthString);
		try {
			JSONObject json = new JSONObject(activity.cacheUtil.submitQuery(activity.productCode,
					activity.captchaKey, activity.captchaText, form));
			if (json.getString("resp").equals("00")) {
				activity.captchaId = json.getJSONObject("params").getString("qn");
				handler.sendEmptyMessage(0);
				return;
			}
			activity.payTypeTag = json.getString("msg");
		} catch (Exception e) {
			activity.payTypeTag = "";
		}
		handler.sendEmptyMessage(1);
	}
}
