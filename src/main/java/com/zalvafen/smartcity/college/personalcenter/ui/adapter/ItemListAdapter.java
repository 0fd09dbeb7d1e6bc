package com.zalvafen.smartcity.college.personalcenter.ui.adapter;

import android.content.Context;

/**
 * 个人中心“物品”页：与 PersonalCenterAdapter 相同的分组列表
 */
public class ItemListAdapter extends PersonalCenterAdapter {

	public ItemListAdapter(Context context) {
		super(context);
	}
}
