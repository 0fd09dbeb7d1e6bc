package com.zalvafen.smartcity.college.market.task;

import com.zalvafen.smartcity.college.callback.ResultCallback;
import com.zalvafen.smartcity.college.domain.ItemQuery;
import com.zalvafen.smartcity.college.util.MarketUrls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 两种用法：带分页参数时为某校某类（type："0" 求购，"1" 出售，"2" 赠送，其他为全部）的最新物品，
 * 结果为 onListResult；只带回调时为我的物品，按类分组，结果为 onLoaded。
 */
public class ItemLoadTask extends MarketTask<Object> {

	private ItemQuery query;
	private int collegeId;
	private String type;

	public ItemLoadTask(ResultCallback callback) {
		super(callback);
	}

	public ItemLoadTask(ResultCallback callback, ItemQuery query, int collegeId, String type) {
		super(callback);
		this.query = query;
		this.collegeId = collegeId;
		this.type = type;
	}

	@Override
	Object load() throws Exception {
		if (query == null) {
			return ItemParser.parseMyItems(post(MarketUrls.admin, params()));
		}
		Map<String, String> params = params(query);
		params.put("univ_id", String.valueOf(collegeId));
		params.put("type", type == null ? "-1" : type);
		return ItemParser.parseItemList(post(MarketUrls.newest, params));
	}

	@Override
	Object empty() {
		return query == null ? new HashMap() : new java.util.ArrayList();
	}

	@Override
	void deliver(ResultCallback callback, Object result) {
		if (query == null) {
			callback.onLoaded((HashMap) result, errorCode);
		} else {
			callback.onListResult((List) result, errorCode);
		}
	}
}
