/*
 * Fetches the weather item's article info off the main thread, stores its comment count and
 * allow-comment flag on the activity, and posts message 6 so the handler can show the count in the
 * page.
 */
package com.zalvafen.smartcity.activity.common.index.life;

import android.os.Message;

import com.zalvafen.smartcity.api.NewsApi;
import com.zalvafen.smartcity.bean.global.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载评论数量
 * 
 * 
 */
class LifeWeatherCommentLoader implements Runnable {
	// 天气信息Activity
	final LifeWeatherActivity activity;

	LifeWeatherCommentLoader(LifeWeatherActivity activity) {
		this.activity = activity;
	}

	public void run() {
		int newsType = UserSession.getInstance().getUserId();
		String result = NewsApi.getInstance().getArticleInfo("900004", 1, newsType);

		if (null != result) {
			try {
				// A missing key or malformed JSON throws before the message is sent, and fields
				// assigned before the failure keep their new values.
				JSONObject rJsonObject = (new JSONObject(result.toString())).getJSONObject("comment");
				activity.commentCount = rJsonObject.getInt("count");
				rJsonObject = rJsonObject.getJSONObject("config");
				activity.allowComment = rJsonObject.getInt("allow_comment");

				Message message = activity.handler.obtainMessage();
				message.what = 6;
				activity.handler.sendMessage(message);
			} catch (JSONException e) {
			}
		}
	}
}
