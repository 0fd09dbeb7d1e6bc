package com.zalvafen.smartcity.activity.common.setting;

import android.os.Bundle;
import android.os.Message;

import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.api.ServerApi;

import java.util.Map;

/**
 * 检查更新：2 带版本信息，3 没有新版本，4 出错。
 */
class VersionRunnable implements Runnable {
	final SettingActivity activity;

	VersionRunnable(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Map<String, Object> map = ServerApi.getInstance().getLatestVersion(2, SmartCityApplication.appVersion,
					SmartCityApplication.versionType, SmartCityApplication.buildMode);
			if (map == null) {
				activity.handler.sendEmptyMessage(3);
				return;
			}
			Bundle data = new Bundle();
			data.putString("version", map.get("version").toString());
			data.putString("description", map.get("description").toString());
			data.putString("download_url", map.get("download_url").toString());
			data.putInt("force", Integer.parseInt(map.get("force").toString()));
			data.putInt("special", Integer.parseInt(map.get("special").toString()));
			Message msg = activity.handler.obtainMessage();
			msg.what = 2;
			msg.setData(data);
			activity.handler.sendMessage(msg);
		} catch (Exception e) {
			activity.handler.sendEmptyMessage(4);
		}
	}
}
