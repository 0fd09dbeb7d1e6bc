package com.zalvafen.smartcity.activity.common.setting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.utils.UpdateManager;

import java.text.DecimalFormat;

/**
 * 设置页面Handler：0 缓存大小（arg1字节），2 最新版本信息，3 没有新版本，4 检查更新失败，5 注销结果。
 */
class SettingHandler extends Handler {
	final SettingActivity activity;

	SettingHandler(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// 1,048,576字节显示为"1.00M"
			activity.cacheLabel.setText(new DecimalFormat("#0.00").format(msg.arg1 / 1024.00 / 1024.00) + "M");
			if (!activity.loaded) {
				activity.loaded = true;
				activity.applyCacheVersion("college".equals(SmartCityApplication.versionType) ? 1 : 0);
			}
			break;
		case 2:
			Bundle data = msg.getData();
			UpdateManager manager = new UpdateManager(activity.context, data.getString("version"),
					data.getString("download_url"), data.getString("description"), data.getInt("force"),
					data.getInt("special"));
			manager.setCallback(activity.pushStateListener);
			if (!manager.checkUpdate()) {
				Toast.makeText(activity.context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
			}
			break;
		case 3:
			Toast.makeText(activity.context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
			break;
		case 4:
			Toast.makeText(activity.context, "检查更新失败，请重试！", Toast.LENGTH_SHORT).show();
			break;
		case 5:
			if (Boolean.TRUE.equals(msg.obj)) {
				UserSession.getInstance().clear();
				Toast.makeText(activity.context, "已退出登录", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity.context, "注销失败，请重试！", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
