package com.zalvafen.smartcity.college.market.task;

import com.zalvafen.smartcity.college.callback.ResultCallback;
import com.zalvafen.smartcity.college.domain.Item;
import com.zalvafen.smartcity.college.util.MarketUrls;

import java.util.Map;

/**
 * 保存编辑过的物品
 */
public class ItemSubmitTask extends MarketTask<Item> {

	private final Item item;

	public ItemSubmitTask(ResultCallback callback, Item item) {
		super(callback);
		this.item = item;
	}

	@Override
	Item load() throws Exception {
		Map<String, String> params = params();
		params.put("item_id", String.valueOf(item.id));
		params.put("title", item.title);
		params.put("description", item.description);
		params.put("price", item.price == null ? "" : item.price);
		params.put("type", String.valueOf(item.type));
		params.put("category", item.kindId != null ? item.kindId : item.category);
		item.id = ItemParser.parseItem(post(MarketUrls.edit, params)).id;
		return item;
	}

	@Override
	Item empty() {
		return item;
	}

	@Override
	void deliver(ResultCallback callback, Item result) {
		callback.onItemResult(result, errorCode);
	}
}
