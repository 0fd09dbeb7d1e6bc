package com.zalvafen.smartcity.college.market.task;

import com.zalvafen.smartcity.college.callback.ResultCallback;
import com.zalvafen.smartcity.college.domain.ItemQuery;
import com.zalvafen.smartcity.college.util.MarketUrls;

import java.util.Map;

/**
 * 同类物品（一页），kind 为分类名
 */
public class ItemSameKindTask extends MarketListTask {

	private final String kind;

	public ItemSameKindTask(ResultCallback callback, ItemQuery query, String kind) {
		super(callback, MarketUrls.newest, query);
		this.kind = kind;
	}

	@Override
	void extras(Map<String, String> params) {
		params.put("category", kind == null ? "" : kind);
	}
}
