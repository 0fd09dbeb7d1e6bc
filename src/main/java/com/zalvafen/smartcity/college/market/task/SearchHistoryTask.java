package com.zalvafen.smartcity.college.market.task;

import com.zalvafen.smartcity.college.callback.ResultCallback;
import com.zalvafen.smartcity.college.util.MarketUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户搜索过的关键字（不带关键字请求搜索接口）
 */
public class SearchHistoryTask extends MarketTask<List> {

	public SearchHistoryTask(ResultCallback callback) {
		super(callback);
	}

	@Override
	List load() throws Exception {
		return ItemParser.parseKeywords(post(MarketUrls.search, params()));
	}

	@Override
	List empty() {
		return new ArrayList();
	}

	@Override
	void deliver(ResultCallback callback, List result) {
		callback.onSuggestions(result, errorCode);
	}
}
