package com.zalvafen.smartcity.third.carinspection.order;

import android.view.View;

/**
 * 不同意协议：关闭，不申请代驾
 */
class DisagreeClickListener implements View.OnClickListener {
	final DriverServiceAgreementActivity activity;

	DisagreeClickListener(DriverServiceAgreementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
