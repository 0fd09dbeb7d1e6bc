/*
 * Handles the reply to an event request. It parses the JSON task list into one map per task, plus
 * a list of the distinct rule categories. On success it publishes both to the Service's
 * SmartCityApplication and sets its static initialized flag. parseTasks fills the tasks and
 * categories fields that onResult then reads, so the two calls must run in that order on the same
 * instance. A retcode other than 1 logs the event id with the error data, and any failure leaves
 * the application state untouched.
 */
package com.zalvafen.smartcity.api;

import android.app.Service;

import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TaskListCallback extends RequestCallback {

	@SuppressWarnings("rawtypes")
	private List tasks;
	@SuppressWarnings("rawtypes")
	private List categories;
	private final Service service;
	private final String eventId;

	TaskListCallback(Service service,String eventId) {
		this.service = service;
		this.eventId = eventId;
	}

	/**
	 * Returns true only when retcode is 1 and task_list has at least one entry. Null or empty
	 * text, a JSONException or a missing field all give false. The task description is stored in
	 * UserSession before the list is checked, so an empty list still updates it.
	 */
	private Boolean parseTasks(String response) {
		if (response != null && response.length() > 0) {
			try {
				JSONObject jo = new JSONObject(response);
				int code = jo.getInt("retcode");
				if (code == 1) {
					// The lists are created fresh on each parse, so a new result replaces the old
					// lists instead of adding to them.
					tasks = new ArrayList();
					categories = new ArrayList();
					JSONObject data = jo.getJSONObject("data");

					String description = data
							.getString("unfinished_task_description");
					UserSession.getInstance().setTaskDescription(
							description);

					JSONArray list = data.getJSONArray("task_list");
					if (list != null && list.length() > 0) {
						for (int i = 0; i < list.length(); i++) {

							Map<String, Object> map = new HashMap<String, Object>();
							JSONObject details = list.getJSONObject(i);
							// 任务类别
							String rule_category = details
									.getString("rule_category");
							// Categories keep first-seen order with no duplicates; for example,
							// tasks in categories A, B and A give [A, B].
							if (!categories.contains(rule_category)) {
								categories.add(rule_category);
							}

							// 任务执行次数
							int task_max = details.getInt("task_allow_times");
							int task_done = details.getInt("task_done_times");
							String task_id = details.getString("task_id");
							int task_jifen = details.getInt("task_jifen");
							int task_jingyan = details.getInt("task_jingyan");
							String task_name = details.getString("task_name");
							String status_text = details
									.getString("task_done_status_text");
							int task_status = details.getInt("task_done_status");
							int type = details.getInt("task_type");
							String task_pay = details
									.getString("task_done_award");
							String config = "";
							// task_config is a JSON string nested inside the task and is parsed
							// again. config holds the url for type 3, activity_id for type 5,
							// app_id for type 6 and channel_id for type 4; any other type leaves
							// it empty.
							if (type == 3) {
								String config_json = details
										.getString("task_config");
								JSONObject config_k_v = new JSONObject(
										config_json);
								String url = config_k_v.getString("url");
								config = url;
							} else if (type == 5) {
								String config_json = details
										.getString("task_config");
								JSONObject config_k_v = new JSONObject(
										config_json);
								int activity_id = config_k_v
										.getInt("activity_id");
								config = activity_id + "";
							} else if (type == 6) {
								String config_json = details
										.getString("task_config");
								JSONObject config_k_v = new JSONObject(
										config_json);
								int app_id = config_k_v.getInt("app_id");
								config = app_id + "";
							} else if (type == 4) {
								String config_json = details
										.getString("task_config");
								JSONObject config_k_v = new JSONObject(
										config_json);
								int channel_id = config_k_v
										.getInt("channel_id");
								int task_col_type = config_k_v
										.getInt("category_type");
								String channel_name = config_k_v
										.getString("channel_name");
								String task_type_id = config_k_v
										.getString("cid");

								config = channel_id + "";

								// Only type 4 tasks carry the channel_type, channel_title and
								// channel_cid keys.
								map.put("channel_type", task_col_type + "");
								map.put("channel_title", channel_name);
								map.put("channel_cid", task_type_id);
							}

							map.put("rule_type", rule_category);

							map.put("name", task_name);
							// Map values are mixed: type, done, max, jf, jy and status are
							// Integers, and the rest are Strings.
							map.put("type", type);
							map.put("config", config);

							map.put("done", task_done);
							map.put("max", task_max);
							map.put("tid", task_id);
							map.put("jf", task_jifen);
							map.put("jy", task_jingyan);
							map.put("status", task_status);

							// 奖励描述
							map.put("pay", task_pay);
							// For example, 2 done out of 5 allowed gives "2/5".
							map.put("progress", task_done + "/" + task_max);
							map.put("result", status_text);
							tasks.add(map);
						}
					} else {
						// An empty task_list counts as a failure, so the application keeps its
						// previous lists.
						return false;
					}
				} else {
					String errorData = jo.getString("data");
					// The log line is the event id and the error data, separated by a semicolon.
					LogUtil.logEvent(service, this.eventId+";" + errorData);
					return false;
				}

			} catch (JSONException e) {
				return false;
			}
		} else {
			return false;
		}
		return true;

	}

	@Override
	public void onStart() {
	}

	@Override
	public void onResult(String results) {
		Boolean b = parseTasks(results);
		if (b) {
			SmartCityApplication appState = ((SmartCityApplication) service
					.getApplication());
			// The application now holds these same list objects; initialized is only ever set to
			// true here.
			appState.itemList = tasks;
			appState.subItemList = categories;
			SmartCityApplication.initialized = b;
		} 
	}
}
