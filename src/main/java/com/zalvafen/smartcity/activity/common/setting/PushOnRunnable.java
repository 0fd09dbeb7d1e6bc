package com.zalvafen.smartcity.activity.common.setting;

import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.api.SmartCityApi;

/**
 * 把推送开关状态（1 开启，0 关闭）报给服务器。
 */
class PushOnRunnable implements Runnable {
	final SettingActivity activity;

	PushOnRunnable(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			SmartCityApi.getInstance().updatePushStatus(SmartCityApplication.deviceId,
					activity.pushButton.checked ? 1 : 0);
		} catch (Exception e) {
		}
	}
}
