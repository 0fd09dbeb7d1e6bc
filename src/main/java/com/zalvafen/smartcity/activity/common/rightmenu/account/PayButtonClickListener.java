package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.activity.common.usercenter.UserCenterLoginZHHBActivity;
import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * 支付：已登录则预支付，否则先登录（请求码2）
 */
class PayButtonClickListener extends StatusClickListener {

	final AccountUtilQueryResultActivity activity;

	PayButtonClickListener(AccountUtilQueryResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (super.isRepeatedTap()) {
			return;
		}
		if (activity.userType != 0 && activity.userType != 1000) {
			activity.progressDialog = ProgressDialog.show(activity, "", "正在支付...", true);
			new Thread(activity).start();
		} else {
			activity.startActivityForResult(new Intent(activity, UserCenterLoginZHHBActivity.class), 2);
		}
	}
}
