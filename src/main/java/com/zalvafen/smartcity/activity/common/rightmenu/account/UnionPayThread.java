package com.zalvafen.smartcity.activity.common.rightmenu.account;

import com.payplugin.PayPluginAssist;
import com.zalvafen.smartcity.utils.LogUtil;

/**
 * 调起银联支付控件，未安装时先安装
 */
class UnionPayThread extends Thread {

	final AccountPayByUnionActivity activity;

	UnionPayThread(AccountPayByUnionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// -1: 支付控件未安装
		if (PayPluginAssist.startPay(activity, null, null, activity.tn, activity.orderType) == -1) {
			boolean installed = PayPluginAssist.installPlugin(activity);
			activity.payInProgress = true;
			LogUtil.log("PayOtherActivity", String.valueOf(installed));
		}
	}
}
