/*
 * Reacts to a change of the WiFi switch by locking the switch and taking one of three paths:
 * rerunning cardQueryTask, connecting, or disconnecting.
 */
package com.zalvafen.smartcity.activity.common.index.life;

import com.zalvafen.smartcity.service.ConnectWIFIService;
import com.zalvafen.smartcity.ui.OnFlagChangeListener;

/**
 * 
 * WiFi开关状态改变监听器
 * 
 */
class LifeWifiSwitchListener implements OnFlagChangeListener {
	// WiFi Activity
	final LifeWifiActivity activity;
	
	LifeWifiSwitchListener(LifeWifiActivity activity){
		this.activity = activity;
	}
	
	public void onFlagChanged(boolean enabled) {
		// When getapply is true, the change only reruns cardQueryTask and skips both switch paths below.
		if (activity.wifiButton.getapply()) {
			activity.wifiButton.setpressable(false);
			activity.setStatusText(0);
			new Thread(activity.cardQueryTask).start();
			return;
		}

		activity.wifiButton.setpressable(false);

		if (!enabled) {

			// When enabled is false, the listener asks to disable mobile data if it is on.
			// Otherwise it starts the scheduler, resets loginState, sets a 350 ms scan interval
			// and connects.
			activity.pendingValue = activity.wifiUser;

			if (activity.mobileDataOn) {
				activity.showDisableDataDialog();
			} else {
				activity.startScheduler();

				activity.loginState = 0;
				activity.countingDown = false;
				activity.scanIntervalMs = 350;

				activity.setStatusText(2);
				activity.connectWifi();
			}

			return;
		}

		// When enabled is true, it sets stage 3, a 600 ms interval and counting down, starts a
		// time sync only when the stored status is "NO", and then disconnects.
		activity.progressStage = 3;

		activity.countingDown = true;
		activity.scanIntervalMs = 600;

		// 异步检查更新
		if (activity.prefs.getString("WIFITIUPDATESTATUS")
				.equals("NO")) {
			new Thread(activity.timeSyncTask).start();
		}

		activity.startScheduler();

		activity.loginState = 0;
		activity.setStatusText(4);

		ConnectWIFIService.disconnect(activity.context);
	}
}
