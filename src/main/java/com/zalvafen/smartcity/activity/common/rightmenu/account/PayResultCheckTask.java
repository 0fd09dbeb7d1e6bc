package com.zalvafen.smartcity.activity.common.rightmenu.account;

import com.zalvafen.smartcity.api.ApiClient;

/**
 * 支付成功后上传缴费记录
 */
class PayResultCheckTask implements Runnable {

	final AccountUtilQueryResultActivity activity;

	PayResultCheckTask(AccountUtilQueryResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ApiClient.getInstance().uploadPayRecord(activity.userType, activity.userNumber, activity.payAmount,
				activity.sourceType);
	}
}
