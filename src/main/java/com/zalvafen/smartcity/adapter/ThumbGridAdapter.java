package com.zalvafen.smartcity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import java.util.List;

/**
 * Grid adapter over maps, keys[i] bound to viewIds[i] as in MapBindingAdapter. Each cell gets the
 * background resource. With imageOnly 1 the first bound view (the icon) is sized itemWidth by
 * itemHeight; with 0 the whole cell is.
 */
public class ThumbGridAdapter extends MapBindingAdapter {
	private final int itemWidth;
	private final int itemHeight;
	private final int[] viewIds;
	private final int imageOnly;
	private final int background;

	public ThumbGridAdapter(Context context, int itemWidth, int itemHeight, int layoutId, List items,
			String[] keys, int[] viewIds, int imageOnly, int background) {
		super(context, items, layoutId, keys, viewIds, 0, 0, false, 0, null);
		this.itemWidth = itemWidth;
		this.itemHeight = itemHeight;
		this.viewIds = viewIds;
		this.imageOnly = imageOnly;
		this.background = background;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		view.setBackgroundResource(background);
		if (imageOnly == 1) {
			View icon = view.findViewById(viewIds[0]);
			icon.getLayoutParams().width = itemWidth;
			icon.getLayoutParams().height = itemHeight;
			if (icon instanceof ImageView) {
				((ImageView) icon).setScaleType(ImageView.ScaleType.FIT_XY);
			}
		} else {
			view.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemHeight));
		}
		return view;
	}
}
