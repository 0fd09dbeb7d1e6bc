package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.view.View;

/**
 * 登录用户重新从服务端获取列表
 */
class QueryClickListener implements View.OnClickListener {

	final AccountTransMainActivity activity;

	QueryClickListener(AccountTransMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.appGlobal.isLoggedIn()) {
			new Thread(activity.refreshRunnable).start();
		}
	}
}
