package com.zalvafen.smartcity.activity.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.api.ServerApi;

import java.util.Map;

/**
 * 检查新版本的中转页：取最新版本（ServerApi.getLatestVersion），有新版本或特殊版本时进入更新界面，否则直接关闭
 * （见ProxyUpdateHandler）。
 */
public class ProxyActivity extends Activity implements Runnable {
	Context context;
	String description;
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		handler = new ProxyUpdateHandler(this);
		new Thread(this).start();
	}

	final String getVersion() {
		return SmartCityApplication.appVersion;
	}

	@Override
	public void run() {
		try {
			Map<String, Object> map = ServerApi.getInstance().getLatestVersion(2, SmartCityApplication.appVersion,
					SmartCityApplication.versionType, SmartCityApplication.buildMode);
			if (map != null) {
				Bundle data = new Bundle();
				data.putString("version", map.get("version").toString());
				data.putString("description", map.get("description").toString());
				data.putString("download_url", map.get("download_url").toString());
				data.putInt("force", Integer.parseInt(map.get("force").toString()));
				data.putInt("special", Integer.parseInt(map.get("special").toString()));
				Message msg = handler.obtainMessage(0);
				msg.setData(data);
				handler.sendMessage(msg);
				return;
			}
		} catch (Exception e) {
		}
		finish();
	}
}
