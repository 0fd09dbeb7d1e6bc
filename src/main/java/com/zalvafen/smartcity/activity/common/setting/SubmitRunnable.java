package com.zalvafen.smartcity.activity.common.setting;

import com.zalvafen.smartcity.api.NetUtils;
import com.zalvafen.smartcity.bean.global.UserSession;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 把反馈内容和联系方式提交到门户，成功发what 0，失败发1。
 */
class SubmitRunnable implements Runnable {
	final SettingSuggestActivity activity;

	SubmitRunnable(SettingSuggestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			String url = "http://www.smartcity-portal.example/api/client_feedback";
			String content = "content=" + URLEncoder.encode(activity.content, "UTF-8") + "&contact="
					+ URLEncoder.encode(activity.contactInfo == null ? "" : activity.contactInfo, "UTF-8")
					+ "&user_type=" + activity.userType + "&uid=" + UserSession.getInstance().getUserId();
			JSONObject result = new JSONObject(NetUtils.postRequest(url, content));
			activity.handler.sendEmptyMessage(result.getInt("retcode") == 1 ? 0 : 1);
		} catch (Exception e) {
			activity.handler.sendEmptyMessage(1);
		}
	}
}
