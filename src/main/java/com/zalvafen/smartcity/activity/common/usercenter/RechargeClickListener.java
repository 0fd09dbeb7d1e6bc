/*
 * Opens the recharge page in OpenWebViewModelActivity after isRepeatedTap() lets the tap through,
 * passing a fixed address as the "url" extra. The page starts for a result with request code 3, so
 * its outcome returns to UserCenterActivity's onActivityResult under that code.
 */
package com.zalvafen.smartcity.activity.common.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.open.OpenWebViewModelActivity;
import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * 充值入口
 */
class RechargeClickListener extends StatusClickListener {

	final UserCenterActivity activity;

	RechargeClickListener(UserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (super.isRepeatedTap()) {
			return;
		}
		Intent intent = new Intent();
		intent.setClass(activity.context, OpenWebViewModelActivity.class);
		String URL_RECHARGE = "http://shop.example/welcome/simple_recharge";
		intent.putExtra("url", URL_RECHARGE);

		// The request code must match the value UserCenterActivity checks in onActivityResult.
		activity.startActivityForResult(intent, 3);
		((Activity) activity.context).overridePendingTransition(R.anim.anim_rigth_in, R.anim.stay_in);
	}

}
