package com.zalvafen.smartcity.third.carinspection.order;

import android.content.Intent;
import android.view.View;

/**
 * 申请代驾：先看委托代驾服务协议
 */
class SelectDriverClickListener implements View.OnClickListener {
	final OrderInforActivity activity;

	SelectDriverClickListener(OrderInforActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, DriverServiceAgreementActivity.class);
		intent.putExtra("ordernum", activity.orderNum);
		intent.putExtra("carNums", activity.carNumber);
		activity.startActivity(intent);
	}
}
