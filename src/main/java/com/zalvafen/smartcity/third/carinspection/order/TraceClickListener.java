package com.zalvafen.smartcity.third.carinspection.order;

import android.view.View;

/**
 * 显示车辆的行驶轨迹
 */
class TraceClickListener implements View.OnClickListener, Runnable {
	final CarLocation activity;

	TraceClickListener(CarLocation activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.traceShown = true;
		new Thread(this).start();
	}

	@Override
	public void run() {
		activity.loadTrace();
	}
}
