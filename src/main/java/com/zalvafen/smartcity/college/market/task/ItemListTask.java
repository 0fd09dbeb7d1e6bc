package com.zalvafen.smartcity.college.market.task;

import com.zalvafen.smartcity.college.callback.ResultCallback;
import com.zalvafen.smartcity.college.domain.ItemQuery;
import com.zalvafen.smartcity.college.util.MarketUrls;

/**
 * 我求购的物品（一页）
 */
public class ItemListTask extends MarketListTask {

	public ItemListTask(ResultCallback callback, ItemQuery query) {
		super(callback, MarketUrls.adminAsk, query);
	}
}
