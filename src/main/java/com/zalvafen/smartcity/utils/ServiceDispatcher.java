package com.zalvafen.smartcity.utils;

import android.app.Service;
import android.content.Context;

import com.zalvafen.smartcity.api.JifenApi;

/**
 * 后台服务收到的用户事件（登录、分享、评论、资料修改、账户查询等）按事件编号上报积分系统。
 */
public class ServiceDispatcher {
	private static ServiceDispatcher instance;

	public static synchronized ServiceDispatcher getInstance() {
		if (instance == null) {
			instance = new ServiceDispatcher();
		}
		return instance;
	}

	/**
	 * 未登录时不上报。
	 */
	public void dispatchServiceCode(int eventId, String eventData, Context context) {
		JifenApi.getInstance().sendEvent(false, String.valueOf(eventId), eventData, (Service) context, true);
	}
}
