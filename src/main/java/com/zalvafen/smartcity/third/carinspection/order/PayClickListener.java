package com.zalvafen.smartcity.third.carinspection.order;

import android.view.View;

/**
 * 支付订单：支付进行中时不再发起
 */
class PayClickListener implements View.OnClickListener {
	final OrderInforActivity activity;

	PayClickListener(OrderInforActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.paying && activity.payTask == null) {
			activity.paying = true;
			activity.payTask = new PayTask(activity);
			activity.payTask.start();
		}
	}
}
