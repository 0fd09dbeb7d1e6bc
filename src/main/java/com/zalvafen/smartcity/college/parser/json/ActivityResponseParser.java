package com.zalvafen.smartcity.college.parser.json;

import com.zalvafen.smartcity.college.domain.Activities;
import com.zalvafen.smartcity.college.exception.ApiException;
import com.zalvafen.smartcity.college.parser.response.ResponseParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 活动接口的应答
 */
public class ActivityResponseParser {

	/**
	 * 成功时为 1，失败时抛出 ApiException
	 */
	public static int parseResultCode(String json) throws ApiException {
		return ResponseParser.parseResponse(json).optInt("retcode");
	}

	/**
	 * 新活动的 id
	 */
	public static int parseActivity(String json) throws ApiException {
		try {
			return ResponseParser.parseResponse(json).getJSONObject("data").getInt("id");
		} catch (JSONException e) {
			throw new ApiException(-2, e.getMessage());
		}
	}

	public static Activities parseDetail(String json) throws ApiException {
		try {
			return toActivities(ResponseParser.parseResponse(json).getJSONObject("data"));
		} catch (JSONException e) {
			throw new ApiException(-2, e.getMessage());
		}
	}

	public static List parseList(String json) throws ApiException {
		try {
			return toList(ResponseParser.parseResponse(json).getJSONArray("data"));
		} catch (JSONException e) {
			throw new ApiException(-2, e.getMessage());
		}
	}

	/**
	 * 卡片列表的一页：封面显示高度按列宽 columnWidth 等比换算
	 */
	public static List parsePage(String json, int columnWidth) throws ApiException {
		try {
			JSONArray array = ResponseParser.parseResponse(json).getJSONArray("data");
			List list = new ArrayList();
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				Activities a = toActivities(o);
				int width = o.optInt("image_width");
				if (width > 0) {
					a.imageHeight = columnWidth * o.optInt("image_height") / width;
				}
				list.add(a);
			}
			return list;
		} catch (JSONException e) {
			throw new ApiException(-2, e.getMessage());
		}
	}

	/**
	 * 我的活动：分组名（created、joined、waiting）-> 活动列表
	 */
	public static HashMap parseSummary(String json) throws ApiException {
		try {
			JSONObject data = ResponseParser.parseResponse(json).getJSONObject("data");
			HashMap map = new HashMap();
			Iterator keys = data.keys();
			while (keys.hasNext()) {
				String key = (String) keys.next();
				map.put(key, toList(data.getJSONArray(key)));
			}
			return map;
		} catch (JSONException e) {
			throw new ApiException(-2, e.getMessage());
		}
	}

	static List toList(JSONArray array) throws JSONException {
		List list = new ArrayList();
		for (int i = 0; i < array.length(); i++) {
			list.add(toActivities(array.getJSONObject(i)));
		}
		return list;
	}

	static Activities toActivities(JSONObject o) throws JSONException {
		Activities a = new Activities();
		a.id = o.getInt("id");
		a.title = o.optString("title");
		a.content = o.optString("content");
		a.category = o.optString("category");
		a.imageUrl = o.optString("image");
		JSONArray images = o.optJSONArray("images");
		if (images != null) {
			a.images = new String[images.length()];
			for (int i = 0; i < images.length(); i++) {
				a.images[i] = images.getString(i);
			}
		}
		a.time = o.optLong("time");
		a.status = o.optInt("status");
		a.memberCount = o.optInt("member_count");
		JSONObject group = o.optJSONObject("group");
		if (group != null) {
			a.group.id = group.optInt("id");
			a.group.name = group.optString("name");
		}
		JSONObject creator = o.optJSONObject("creator");
		if (creator != null) {
			a.creator = ActivityListParser.toUser(creator);
		}
		return a;
	}
}
