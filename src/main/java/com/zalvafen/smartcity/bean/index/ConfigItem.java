/*
 * Wraps one keyed configuration entry, reading config_type and turning the nested config object
 * back into a string; on a JSON error, fields not yet read stay 0 or null.
 */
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
			JSONObject root = new JSONObject(json);
			this.configType = root.getInt("config_type");
			this.config = root.getJSONObject("config").toString();
		} catch (JSONException e) {
		}
	}
}
