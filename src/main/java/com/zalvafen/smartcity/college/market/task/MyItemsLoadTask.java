package com.zalvafen.smartcity.college.market.task;

import com.zalvafen.smartcity.college.callback.ResultCallback;
import com.zalvafen.smartcity.college.util.MarketUrls;

import java.util.HashMap;

/**
 * 我发布的物品，按类分组（sale、ask、give）
 */
public class MyItemsLoadTask extends MarketTask<HashMap> {

	public MyItemsLoadTask(ResultCallback callback) {
		super(callback);
	}

	@Override
	HashMap load() throws Exception {
		return ItemParser.parseMyItems(post(MarketUrls.admin, params()));
	}

	@Override
	HashMap empty() {
		return new HashMap();
	}

	@Override
	void deliver(ResultCallback callback, HashMap result) {
		callback.onLoaded(result, errorCode);
	}
}
