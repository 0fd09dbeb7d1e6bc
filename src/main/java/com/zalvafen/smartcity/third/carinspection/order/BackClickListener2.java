package com.zalvafen.smartcity.third.carinspection.order;

import android.view.View;

/**
 * 返回：关闭服务协议
 */
class BackClickListener2 implements View.OnClickListener {
	final DriverServiceAgreementActivity activity;

	BackClickListener2(DriverServiceAgreementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
