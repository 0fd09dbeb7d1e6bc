package com.zalvafen.smartcity.activity;

import android.os.Bundle;
import android.os.Message;

import com.zalvafen.smartcity.api.ServerApi;

import java.util.Map;

/**
 * 推送要求检查更新时在后台取最新版本，有新版本时交给界面消息2。
 */
class HouseNewsItemClickListener implements Runnable {
	final MainActivity activity;

	HouseNewsItemClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Map<String, Object> map = ServerApi.getInstance().getLatestVersion(2, SmartCityApplication.appVersion,
					SmartCityApplication.versionType, SmartCityApplication.buildMode);
			if (map == null) {
				return;
			}
			Bundle data = new Bundle();
			data.putString("version", map.get("version").toString());
			data.putString("description", map.get("description").toString());
			data.putString("download_url", map.get("download_url").toString());
			data.putInt("force", Integer.parseInt(map.get("force").toString()));
			data.putInt("special", Integer.parseInt(map.get("special").toString()));
			Message msg = activity.uiHandler.obtainMessage(2);
			msg.setData(data);
			activity.uiHandler.sendMessage(msg);
		} catch (Exception e) {
		}
	}
}
