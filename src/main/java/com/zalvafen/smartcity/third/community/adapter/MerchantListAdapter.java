package com.zalvafen.smartcity.third.community.adapter;

import android.content.Context;
import android.widget.SimpleAdapter;

import com.zalvafen.smartcity.R;

import java.util.List;

/**
 * 频道商户列表：每行显示一个商户的名称（{"id","lat","lon","name"}）。
 */
public class MerchantListAdapter extends SimpleAdapter {

	public MerchantListAdapter(Context context, List data) {
		super(context, data, R.layout.place_search_list_item, new String[] { "name" },
				new int[] { R.id.place_search_list_item });
	}
}
