package com.zalvafen.smartcity.third.carinspection.order;

import android.view.View;

/**
 * 返回：关闭车辆信息
 */
class BackClickListener implements View.OnClickListener {
	final CarInforActivity activity;

	BackClickListener(CarInforActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
