/*
 * Builds parameter maps for the points endpoints and hands each one, with its URL, to a
 * RequestCallback that performs the request. getPoints, sendEventCallback and getTaskList use the
 * caller's callback, while sendEvent makes its own TaskListCallback bound to the given Service.
 * Every request reads the current user id from UserSession. The two event methods also add a
 * millisecond timestamp and the URL-encoded city name. The class is an eagerly created singleton
 * with a private constructor.
 */
package com.zalvafen.smartcity.api;

import android.app.Service;

import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.bean.global.UserSession;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class JifenApi {
	private JifenApi() {
	}

	private static final JifenApi instance = new JifenApi();

	public static JifenApi getInstance() {
		return instance;
	}

	/**
	 * Sends only the uid; the callback decides how the reply is handled.
	 */
	public void getPoints(boolean showDialog, RequestCallback callback) {
		Map<String, String> map = new HashMap<String, String>();
		int uid = UserSession.getInstance().getUserId();
		map.put("uid", uid + "");
		String url = "http://www.city-portal.example/api/jifen/hq_get_jifen";
		callback.request(url, map, showDialog);
	}

	/**
	 * 
	 * @param loginRequired 为true且未登录时不发送事件
	 */
	public void sendEvent(boolean showDialog, String eid, String event_data,Service service,boolean loginRequired) {
		if (eid == null) {
			// 事件必须要传入，这个属于编码问题
			throw new RuntimeException("eid不能为空");
		}

		int uid = UserSession.getInstance().getUserId();
		// A uid of 0 counts as not logged in, so with loginRequired set nothing is sent and no
		// callback is created.
		if (loginRequired && uid == 0) {
			return;
		}
		String city_name = UserSession.getInstance().getCityName();
		String timestamp = System.currentTimeMillis() + "";
		Map<String, String> map = new HashMap<String, String>();
		map.put("eid", eid);
		map.put("uid", uid + "");
		map.put("timestamp", timestamp);
		map.put("event_data", event_data);
		// The city name must be non-null, because encoding it dereferences it; the single-argument
		// encode uses the platform default charset.
		map.put("city_name", URLEncoder.encode(city_name));
		String url = "http://www.city-portal.example/api/jifen/hq_done_event";
		// This callback parses the reply and, on success, stores the task lists in the Service's
		// application object.
		TaskListCallback callback = new TaskListCallback(service,eid);
		callback.request(url, map, showDialog);
	}
	
	/**
	 * Sends the same parameters as sendEvent but has no login check, so an event with uid 0 is
	 * still sent, and the caller's callback gets the reply.
	 */
	public void sendEventCallback(boolean showDialog, String eid, String event_data,RequestCallback callback) {
		if (eid == null) {
			// 事件必须要传入，这个属于编码问题
			throw new RuntimeException("eid不能为空");
		}

		int uid = UserSession.getInstance().getUserId();
		String city_name = UserSession.getInstance().getCityName();
		String timestamp = System.currentTimeMillis() + "";
		Map<String, String> map = new HashMap<String, String>();
		map.put("eid", eid);
		map.put("uid", uid + "");
		map.put("timestamp", timestamp);
		map.put("event_data", event_data);
		map.put("city_name", URLEncoder.encode(city_name));

		String url = "http://www.city-portal.example/api/jifen/hq_done_event";
		callback.request(url, map, showDialog);
	}

	public void getTaskList(boolean showDialog, RequestCallback callback) {
		Map<String, String> map = new HashMap<String, String>();
		int uid = UserSession.getInstance().getUserId();
		map.put("uid", uid + "");

		// 任务列表按版本渠道区分
		map.put("channel", SmartCityApplication.versionType);
		String url = "http://www.city-portal.example/api/jifen/hq_get_task_list";
		callback.request(url, map, showDialog);
	}
}
