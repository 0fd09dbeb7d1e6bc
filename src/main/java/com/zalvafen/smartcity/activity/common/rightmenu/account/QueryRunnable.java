package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.os.Handler;

import com.zalvafen.smartcity.utils.AppInstallChecker;

/**
 * 返回本界面时检查支付控件是否已安装：0 已安装，1 未安装
 */
class QueryRunnable implements Runnable {

	final AccountPayByUnionActivity activity;
	private final Handler handler;

	QueryRunnable(AccountPayByUnionActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.sendEmptyMessage(AppInstallChecker.isPackageInstalled(activity, "com.unionpay.uppay") ? 0 : 1);
	}
}
