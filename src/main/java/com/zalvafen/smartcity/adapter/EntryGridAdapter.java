package com.zalvafen.smartcity.adapter;

import android.content.Context;

import java.util.List;

/**
 * The home page's entry and merchant grids: a ThumbGridAdapter over maps.
 */
public class EntryGridAdapter extends ThumbGridAdapter {

	public EntryGridAdapter(Context context, int itemWidth, int itemHeight, int layoutId, List items,
			String[] keys, int[] viewIds, int imageOnly, int background) {
		super(context, itemWidth, itemHeight, layoutId, items, keys, viewIds, imageOnly, background);
	}
}
