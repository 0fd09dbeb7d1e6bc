package com.zalvafen.smartcity.college.parser.response;

import com.zalvafen.smartcity.college.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 校缘接口的应答：{"retcode": 1, "data": ..., "msg": "..."}，retcode 1 为成功。
 */
public class ResponseParser {

	/**
	 * 成功的应答；没有应答为 -100，不是 JSON 为 -2，其他 retcode 为该值。
	 */
	public static JSONObject parseResponse(String json) throws ApiException {
		if (json == null || json.trim().length() == 0) {
			throw new ApiException(-100, "no response");
		}
		JSONObject response;
		try {
			response = new JSONObject(json);
		} catch (JSONException e) {
			throw new ApiException(-2, e.getMessage());
		}
		int code = response.optInt("retcode", -2);
		if (code != 1) {
			throw new ApiException(code, response.optString("msg"));
		}
		return response;
	}

	/**
	 * 应答的 retcode
	 */
	public static int parseCode(String json) throws ApiException {
		try {
			return new JSONObject(json).getInt("retcode");
		} catch (Exception e) {
			throw new ApiException(-2, String.valueOf(json));
		}
	}
}
