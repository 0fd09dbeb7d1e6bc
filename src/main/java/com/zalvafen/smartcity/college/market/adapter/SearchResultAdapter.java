package com.zalvafen.smartcity.college.market.adapter;

import android.content.Context;

/**
 * 搜索结果列表，行与 GiftListAdapter 相同
 */
public class SearchResultAdapter extends GiftListAdapter {

	public SearchResultAdapter(Context context) {
		super(context);
	}
}
