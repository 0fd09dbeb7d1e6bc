package com.zalvafen.smartcity.college.market.task;

import com.zalvafen.smartcity.college.domain.Category;
import com.zalvafen.smartcity.college.domain.Item;
import com.zalvafen.smartcity.college.exception.ApiException;
import com.zalvafen.smartcity.college.parser.json.ActivityListParser;
import com.zalvafen.smartcity.college.parser.response.ResponseParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 跳蚤市场接口的应答：{"retcode": 1, "data": ...}
 */
class ItemParser {

	static Item parseItem(String json) throws ApiException {
		try {
			return toItem(ResponseParser.parseResponse(json).getJSONObject("data"));
		} catch (JSONException e) {
			throw new ApiException(-2, e.getMessage());
		}
	}

	static List parseItemList(String json) throws ApiException {
		try {
			return toList(ResponseParser.parseResponse(json).getJSONArray("data"));
		} catch (JSONException e) {
			throw new ApiException(-2, e.getMessage());
		}
	}

	/**
	 * 我的物品：分组名（sale、ask、give）-> 物品列表
	 */
	static HashMap parseMyItems(String json) throws ApiException {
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

	/**
	 * 搜索记录（Category，name 为关键字）
	 */
	static List parseKeywords(String json) throws ApiException {
		try {
			JSONArray array = ResponseParser.parseResponse(json).getJSONArray("data");
			List list = new ArrayList();
			for (int i = 0; i < array.length(); i++) {
				list.add(new Category(array.getString(i)));
			}
			return list;
		} catch (JSONException e) {
			throw new ApiException(-2, e.getMessage());
		}
	}

	private static List toList(JSONArray array) throws JSONException {
		List list = new ArrayList();
		for (int i = 0; i < array.length(); i++) {
			list.add(toItem(array.getJSONObject(i)));
		}
		return list;
	}

	private static Item toItem(JSONObject o) throws JSONException {
		Item item = new Item();
		item.id = o.getInt("id");
		item.title = o.optString("title");
		item.description = o.optString("description");
		item.price = o.optString("price");
		item.type = o.optInt("type");
		item.tradeType = item.type;
		item.category = o.optString("category");
		item.kindId = item.category;
		item.imageUrl = o.optString("image");
		item.thumbnail = item.imageUrl;
		item.time = o.optLong("time");
		JSONArray images = o.optJSONArray("images");
		if (images != null) {
			item.images = new String[images.length()];
			for (int i = 0; i < images.length(); i++) {
				item.images[i] = images.getString(i);
			}
			item.imageUrls = item.images;
		}
		JSONObject owner = o.optJSONObject("owner");
		if (owner != null) {
			item.owner = ActivityListParser.toUser(owner);
		}
		return item;
	}
}
