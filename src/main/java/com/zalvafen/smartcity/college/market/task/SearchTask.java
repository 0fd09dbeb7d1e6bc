package com.zalvafen.smartcity.college.market.task;

import com.zalvafen.smartcity.college.callback.ResultCallback;
import com.zalvafen.smartcity.college.domain.ItemQuery;
import com.zalvafen.smartcity.college.util.MarketUrls;

import java.util.Map;

/**
 * 按关键字搜索物品（一页），服务器记下用户搜过的关键字
 */
public class SearchTask extends MarketListTask {

	private final String keyword;

	public SearchTask(ResultCallback callback, String keyword, ItemQuery query) {
		super(callback, MarketUrls.search, query);
		this.keyword = keyword;
	}

	@Override
	void extras(Map<String, String> params) {
		params.put("keywords", keyword);
	}
}
