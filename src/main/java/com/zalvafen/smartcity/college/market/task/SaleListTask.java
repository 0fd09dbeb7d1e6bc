package com.zalvafen.smartcity.college.market.task;

import com.zalvafen.smartcity.college.callback.ResultCallback;
import com.zalvafen.smartcity.college.domain.ItemQuery;
import com.zalvafen.smartcity.college.util.MarketUrls;

/**
 * 我出售的物品（一页）
 */
public class SaleListTask extends MarketListTask {

	public SaleListTask(ResultCallback callback, ItemQuery query) {
		super(callback, MarketUrls.adminSale, query);
	}
}
