package com.zalvafen.smartcity.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.zalvafen.smartcity.activity.common.setting.SettingUpdateActivity;

/**
 * 主界面的界面消息：1 启动完成，换上下载的底部图标并显示首页标签；
 * 2 检查到新版本，打开版本更新页面（数据为版本信息）。
 */
class StorageHelper extends Handler {
	final MainActivity activity;

	StorageHelper(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.setupFooterIcons();
			activity.getTabButton(0).performClick();
			break;
		case 2:
			Intent intent = new Intent(activity.context, SettingUpdateActivity.class);
			intent.putExtras(msg.getData());
			activity.startActivity(intent);
			break;
		}
		super.handleMessage(msg);
	}
}
