package com.zalvafen.smartcity.third.carinspection.order;

import android.content.Intent;
import android.view.View;

/**
 * 同意协议：填写代驾申请
 */
class AgreeClickListener implements View.OnClickListener {
	final DriverServiceAgreementActivity activity;

	AgreeClickListener(DriverServiceAgreementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, Apply_Driver_Activity.class);
		intent.putExtra("ordernum", activity.orderNum);
		intent.putExtra("carNums", activity.carNumbers);
		activity.startActivity(intent);
		activity.finish();
	}
}
