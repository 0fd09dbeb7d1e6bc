package com.zalvafen.smartcity.third.carinspection.order;

import java.util.TimerTask;

/**
 * 定时刷新：显示轨迹时查询轨迹，否则查询当前位置；页面关闭后停止
 */
class TracePollTask extends TimerTask {
	final CarLocation activity;

	TracePollTask(CarLocation activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.isFinishing() || activity.isDestroyed()) {
			cancel();
		} else if (activity.traceShown) {
			activity.loadTrace();
		} else if (activity.followCar) {
			activity.loadLocation();
		}
	}
}
