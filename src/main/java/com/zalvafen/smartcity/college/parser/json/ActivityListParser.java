package com.zalvafen.smartcity.college.parser.json;

import com.zalvafen.smartcity.college.domain.User;
import com.zalvafen.smartcity.college.exception.ApiException;
import com.zalvafen.smartcity.college.parser.response.ResponseParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 成员列表的应答（活动成员、圈子成员、申请人）
 */
public class ActivityListParser {

	public static List parse(String json) throws ApiException {
		try {
			JSONArray array = ResponseParser.parseResponse(json).getJSONArray("data");
			List list = new ArrayList();
			for (int i = 0; i < array.length(); i++) {
				list.add(toUser(array.getJSONObject(i)));
			}
			return list;
		} catch (JSONException e) {
			throw new ApiException(-2, e.getMessage());
		}
	}

	public static User toUser(JSONObject o) {
		User user = new User();
		user.id = o.optInt("uid");
		user.name = o.optString("nick");
		user.avatarUrl = o.optString("photo");
		user.location = o.optString("location");
		user.state = o.optInt("state");
		user.status = o.optInt("status");
		return user;
	}
}
