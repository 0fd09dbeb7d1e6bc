package com.zalvafen.smartcity.college.market.adapter;

import android.content.Context;

/**
 * 同类物品列表，行与 GiftListAdapter 相同
 */
public class SameKindListAdapter extends GiftListAdapter {

	public SameKindListAdapter(Context context) {
		super(context);
	}
}
