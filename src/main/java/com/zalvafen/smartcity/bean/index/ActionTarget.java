/*
 * Turns a typed action's JSON payload into numeric ids and a redirect string when the object is
 * built. The constructor stores its arguments, then parseTarget reads only the keys that type
 * uses, and fields it does not set keep 0 or the empty redirect.
 */
package com.zalvafen.smartcity.bean.index;

import org.json.JSONObject;

public class ActionTarget {
	public String name;
	public String value;
	public int type;
	public String json;
	public int targetId = 0;
	public String redirect = "";
	public int parentId = 0;
	public int categoryId = 0;

	public ActionTarget(int type, String name, String value, String json) {
		this.type = type;
		this.name = name;
		this.value = value;
		this.json = json;
		parseTarget();
	}

	/**
	 * Any failure is swallowed, whether the JSON is unparsable, a required key is missing or an id
	 * is not numeric. Fields assigned before the failure keep their new values and the rest stay
	 * at their defaults.
	 */
	private void parseTarget() {
		try {
			JSONObject jsonObject = new JSONObject(this.json);
			switch (this.type) {
			case 1:
				this.targetId = Integer
						.parseInt(jsonObject.getString("target_id"));
				break;
			case 2:
				// Type 2 tolerates a missing chl_id or category_id by defaulting to "0", but still
				// needs target_id and redirect; type 4 needs both ids.
				this.parentId = Integer.parseInt(jsonObject.optString("chl_id",
						"0"));
				this.categoryId = Integer.parseInt(jsonObject.optString(
						"category_id", "0"));
				this.targetId = Integer
						.parseInt(jsonObject.getString("target_id"));
				this.redirect = jsonObject.getString("redirect");
				break;
			case 4:
				this.parentId = Integer.parseInt(jsonObject.getString("chl_id"));
				this.categoryId = Integer.parseInt(jsonObject
						.getString("category_id"));
				break;
			case 3:
				this.redirect = jsonObject.getString("redirect");
				break;
			case 5:
				this.targetId = Integer
						.parseInt(jsonObject.getString("target_id"));
				break;
			case 6:
				this.targetId = Integer
						.parseInt(jsonObject.getString("target_id"));
				break;
			}
		} catch (Exception e) {
		}
	}
}
