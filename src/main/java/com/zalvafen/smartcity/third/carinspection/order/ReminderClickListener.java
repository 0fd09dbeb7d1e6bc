package com.zalvafen.smartcity.third.carinspection.order;

import android.content.Intent;
import android.view.View;

/**
 * 代驾提醒：查看要接的车辆信息
 */
class ReminderClickListener implements View.OnClickListener {
	final OrderInforActivity activity;

	ReminderClickListener(OrderInforActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, CarInforActivity.class);
		intent.putExtra("carid", activity.carId);
		activity.startActivity(intent);
	}
}
