package com.zalvafen.smartcity.activity.common.rightmenu.wifi;

import com.zalvafen.smartcity.service.ConnectWIFIService;
import com.zalvafen.smartcity.ui.OnFlagChangeListener;

/**
 * WiFi按钮：未领卡时抢卡（loginTask）；有卡时enabled为false连网，为true下线。
 */
class WifiButtonListener implements OnFlagChangeListener {
	final WifiActivity activity;

	WifiButtonListener(WifiActivity activity) {
		this.activity = activity;
	}

	public void onFlagChanged(boolean enabled) {
		activity.wifiSwitchButton.setpressable(false);
		if (activity.wifiSwitchButton.getapply()) {
			activity.setStatusText(0);
			new Thread(activity.loginTask).start();
			return;
		}
		if (!enabled) {
			if (activity.mobileDataOn) {
				activity.showDisableDataDialog();
			} else {
				activity.startTimer();
				activity.setStatusText(2);
				activity.connectWifi();
			}
			return;
		}
		// 下线前先上报未上报的使用时长
		if (activity.prefs.getString("WIFITIUPDATESTATUS").equals("NO")) {
			new Thread(activity.scanTask).start();
		}
		activity.startTimer();
		activity.setStatusText(4);
		ConnectWIFIService.disconnect(activity.context);
	}
}
