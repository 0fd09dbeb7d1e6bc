package com.zalvafen.smartcity.activity.common.setting;

import com.zalvafen.smartcity.ui.OnBoolChangeListener;

/**
 * 推送开关改变：开启或关闭推送，再把状态报给服务器。
 */
class PushStateCallback implements OnBoolChangeListener {
	final SettingActivity activity;

	PushStateCallback(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(boolean newState) {
		if (newState) {
			activity.enablePush();
		} else {
			activity.disablePush();
		}
		new Thread(activity.pushOnTask).start();
	}
}
