package com.zalvafen.smartcity.third.carinspection.order;

/**
 * 在后台查询车辆详情
 */
class CarInfoLoader extends Thread {
	final CarInforActivity activity;

	CarInfoLoader(CarInforActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadCarInfo();
	}
}
