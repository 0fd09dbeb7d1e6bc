package com.zalvafen.smartcity.college.market.task;

import com.zalvafen.smartcity.college.callback.ResultCallback;
import com.zalvafen.smartcity.college.domain.Item;
import com.zalvafen.smartcity.college.util.MarketUrls;

import java.util.Map;

/**
 * 物品详情
 */
public class ItemDetailTask extends MarketTask<Item> {

	private final int itemId;

	public ItemDetailTask(ResultCallback callback, int itemId) {
		super(callback);
		this.itemId = itemId;
	}

	@Override
	Item load() throws Exception {
		Map<String, String> params = params();
		params.put("item_id", String.valueOf(itemId));
		return ItemParser.parseItem(post(MarketUrls.detail, params));
	}

	@Override
	Item empty() {
		return null;
	}

	@Override
	void deliver(ResultCallback callback, Item result) {
		callback.onItemResult(result, errorCode);
	}
}
