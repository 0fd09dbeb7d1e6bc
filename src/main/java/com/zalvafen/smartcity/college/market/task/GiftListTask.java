package com.zalvafen.smartcity.college.market.task;

import com.zalvafen.smartcity.college.callback.ResultCallback;
import com.zalvafen.smartcity.college.domain.ItemQuery;
import com.zalvafen.smartcity.college.util.MarketUrls;

/**
 * 我赠送的物品（一页）
 */
public class GiftListTask extends MarketListTask {

	public GiftListTask(ResultCallback callback, ItemQuery query) {
		super(callback, MarketUrls.adminGive, query);
	}
}
