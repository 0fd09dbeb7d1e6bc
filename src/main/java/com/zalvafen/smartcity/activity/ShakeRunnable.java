package com.zalvafen.smartcity.activity;

/**
 * 摇一摇：打开附近的iBeacon列表。
 */
class ShakeRunnable implements Runnable {
	final MainActivity activity;

	ShakeRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.openBeaconList();
	}
}
