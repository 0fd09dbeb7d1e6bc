package com.zalvafen.smartcity.activity.common.usercenter;

import com.zalvafen.smartcity.api.RequestCallback;
import com.zalvafen.smartcity.bean.global.UserSession;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 积分接口的回调：保存金币、积分和等级后刷新用户信息。
 */
class UserInfoResponseListener extends RequestCallback {
	final UserCenterActivity activity;

	UserInfoResponseListener(UserCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onResult(String result) {
		try {
			JSONObject json = new JSONObject(result);
			if (json.getInt("retcode") != 1) {
				return;
			}
			JSONObject data = json.getJSONObject("data");
			JSONObject level = data.getJSONObject("level_info");
			// 与登录结果同名的键
			Map map = new HashMap();
			map.put("user_currency", data.getInt("currency"));
			map.put("user_integral", data.getInt("integral"));
			map.put("user_level_head", level.getString("avatar"));
			map.put("user_level_label", level.getString("level"));
			map.put("user_level_name", level.getString("name"));
			map.put("user_level_desc", level.getString("next_level_text"));
			UserSession.getInstance().setUserInfo(map);
			activity.refreshUserInfo(true);
		} catch (Exception e) {
		}
	}
}
