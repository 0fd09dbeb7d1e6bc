package com.zalvafen.smartcity.college.parser.response;

import com.zalvafen.smartcity.college.domain.Group;
import com.zalvafen.smartcity.college.exception.ApiException;
import com.zalvafen.smartcity.college.parser.json.ActivityListParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 圈子接口的应答
 */
public class GroupParser {

	/**
	 * 成功时为 1，失败时抛出 ApiException
	 */
	public static int parseStatus(String json) throws ApiException {
		return ResponseParser.parseResponse(json).optInt("retcode");
	}

	/**
	 * 新圈子的 id
	 */
	public static int parseGroupId(String json) throws ApiException {
		try {
			return ResponseParser.parseResponse(json).getJSONObject("data").getInt("id");
		} catch (JSONException e) {
			throw new ApiException(-2, e.getMessage());
		}
	}

	public static Group parseGroup(String json) throws ApiException {
		try {
			return toGroup(ResponseParser.parseResponse(json).getJSONObject("data"));
		} catch (JSONException e) {
			throw new ApiException(-2, e.getMessage());
		}
	}

	public static List parseGroupList(String json) throws ApiException {
		try {
			return toList(ResponseParser.parseResponse(json).getJSONArray("data"));
		} catch (JSONException e) {
			throw new ApiException(-2, e.getMessage());
		}
	}

	/**
	 * 我的圈子：分组名（created、joined、waiting）-> 圈子列表
	 */
	public static HashMap parseMyGroups(String json) throws ApiException {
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

	private static List toList(JSONArray array) throws JSONException {
		List list = new ArrayList();
		for (int i = 0; i < array.length(); i++) {
			list.add(toGroup(array.getJSONObject(i)));
		}
		return list;
	}

	private static Group toGroup(JSONObject o) throws JSONException {
		Group g = new Group();
		g.id = o.getInt("id");
		g.name = o.optString("name");
		g.description = o.optString("description");
		g.intro = o.optString("intro");
		g.summary = o.optString("summary");
		g.category = o.optString("category");
		g.tag = o.optString("tag");
		g.imageUrl = o.optString("image");
		g.coverUrl = o.optString("cover");
		g.memberState = o.optInt("member_state");
		g.memberCount = o.optInt("member_count");
		g.activityCount = o.optInt("activity_count");
		g.createDate = o.optString("create_date");
		g.status = o.optInt("status");
		JSONObject owner = o.optJSONObject("owner");
		if (owner != null) {
			g.owner = ActivityListParser.toUser(owner);
		}
		return g;
	}
}
