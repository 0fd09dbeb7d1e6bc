package com.zalvafen.smartcity.bean.index;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigItem {
	public String key;
	public String name;
	public String config;
	public int configType;

	public ConfigItem(String key, String name, String json) {
		this.key = key;
		this.name = name;
		try {
			JSONObject json2 = new JSONObject(json);
			this.configType = json2.getInt("config_type");
			this.config = json2.getJSONObject("config").toString();
		} catch (JSONException e) {
		}
	}
}
