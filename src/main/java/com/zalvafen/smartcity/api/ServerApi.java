package com.zalvafen.smartcity.api;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerApi {
	private static ServerApi instance = null;

	public static ServerApi getInstance() {
		if (instance == null) {
			instance = new ServerApi();
		}
		return instance;
	}

	/* 是否允许自动读取短信验证码 */
	public Boolean isListenAllowed() throws JSONException {
		String url = "http://www.smartcity-portal.example/api/sms_listen_allowed";
		String result = NetUtils.postRequest(url, "");
		JSONObject theobject = new JSONObject(result);
		return theobject.getInt("retcode") == 1 && theobject.getInt("data") == 1;
	}

	/* 获取最新版本信息，没有时返回null */
	public Map getLatestVersion(int platform, String version, String versionType, String buildType) throws JSONException {
		String url = "http://www.smartcity-portal.example/api/get_latest_version";
		String content = "platform=" + platform + "&version=" + version + "&version_type=" + versionType
				+ "&build_type=" + buildType;
		String result = NetUtils.postRequest(url, content);
		JSONObject theobject = new JSONObject(result);
		if (theobject.getInt("retcode") != 1) {
			return null;
		}
		JSONObject dataobject = theobject.getJSONObject("data");
		Map resultObject = new HashMap();
		resultObject.put("version", dataobject.getString("version"));
		resultObject.put("description", dataobject.getString("description"));
		resultObject.put("download_url", dataobject.getString("download_url"));
		resultObject.put("special", dataobject.getInt("special"));
		resultObject.put("force", dataobject.getInt("force"));
		return resultObject;
	}

	/* 上传统计数据 */
	public boolean updateStatData(String data, String userAccount, String token) throws JSONException {
		String url = "http://www.smartcity-portal.example/api/update_stat_data";
		String content = "data=" + URLEncoder.encode(data) + "&user_account=" + userAccount + "&token=" + token;
		String result = NetUtils.postRequest(url, content);
		JSONObject theobject = new JSONObject(result);
		return theobject.getInt("retcode") == 1;
	}
}
