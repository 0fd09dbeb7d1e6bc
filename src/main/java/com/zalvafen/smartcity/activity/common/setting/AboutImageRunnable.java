package com.zalvafen.smartcity.activity.common.setting;

/**
 * 读出应用的版本名，交给AboutHandler显示（what 0）。
 */
class AboutImageRunnable implements Runnable {
	final SettingAboutActivity activity;

	AboutImageRunnable(SettingAboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			String versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
			activity.handler.obtainMessage(0, versionName).sendToTarget();
		} catch (Exception e) {
		}
	}
}
