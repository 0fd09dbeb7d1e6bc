package com.zalvafen.smartcity.activity;

import com.zalvafen.smartcity.api.SmartCityApi;
import com.zalvafen.smartcity.utils.PreferenceStore;

/**
 * 向服务器登记本机的推送编号和所在城市；登记成功后记下upload_token_v2，以后启动不再登记。
 */
class DeviceRegisterRunnable implements Runnable {
	final MainActivity activity;

	DeviceRegisterRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			if (SmartCityApi.getInstance().sendDeviceToken(activity.deviceId, activity.cityName)) {
				PreferenceStore.getInstance(activity.context).putString("upload_token_v2", String.valueOf(true));
			}
		} catch (Exception e) {
		}
	}
}
