package com.zalvafen.smartcity.college.market.task;

import com.zalvafen.smartcity.college.callback.ResultCallback;
import com.zalvafen.smartcity.college.domain.ItemQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 一页物品：提交分页参数和 extras，结果为 Item 列表（失败时为空列表）。
 */
abstract class MarketListTask extends MarketTask<List> {

	private final String url;
	private final ItemQuery query;

	MarketListTask(ResultCallback callback, String url, ItemQuery query) {
		super(callback);
		this.url = url;
		this.query = query;
	}

	/**
	 * 该列表另外的参数
	 */
	void extras(Map<String, String> params) {
	}

	@Override
	List load() throws Exception {
		Map<String, String> params = params(query);
		extras(params);
		return ItemParser.parseItemList(post(url, params));
	}

	@Override
	List empty() {
		return new ArrayList();
	}

	@Override
	void deliver(ResultCallback callback, List result) {
		callback.onListResult(result, errorCode);
	}
}
