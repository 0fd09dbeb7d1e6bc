package com.zalvafen.smartcity.third.carinspection.order;

/**
 * 查询一次司机的当前位置
 */
class LocationPollTask extends Thread {
	final CarLocation activity;

	LocationPollTask(CarLocation activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadLocation();
	}
}
