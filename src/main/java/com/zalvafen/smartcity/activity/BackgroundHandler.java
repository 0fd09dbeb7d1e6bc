package com.zalvafen.smartcity.activity;

import android.os.Handler;
import android.os.Message;

import com.zalvafen.smartcity.bean.global.UserSession;

import java.util.Map;

/**
 * 自动登录的结果：成功时保存用户资料并刷新右侧菜单的用户信息；失败时保持未登录。
 */
class BackgroundHandler extends Handler {
	final MainActivity activity;

	BackgroundHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0 && msg.obj != null) {
			Map result = (Map) msg.obj;
			if ("1".equals(String.valueOf(result.get("status")))) {
				UserSession.getInstance().setUserInfo(result);
				activity.rightMenuFragment.refreshUserInfo();
			}
		}
		super.handleMessage(msg);
	}
}
