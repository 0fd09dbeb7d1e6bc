package com.zalvafen.smartcity.ui;

import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvafen.smartcity.utils.ShareChannels;
import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * 分享面板的分页表格：每页12个平台，每行4个；格子的tag是平台名，点击交给clickListener。
 */
class ShareItemAdapter extends PagerAdapter {
	private final String[] items;
	private final StatusClickListener clickListener;

	ShareItemAdapter(String[] items, StatusClickListener clickListener) {
		this.items = items;
		this.clickListener = clickListener;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : (items.length + 11) / 12;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		LinearLayout page = new LinearLayout(container.getContext());
		page.setOrientation(LinearLayout.VERTICAL);
		LinearLayout row = null;
		for (int i = position * 12; i < items.length && i < position * 12 + 12; i++) {
			if (i % 4 == 0) {
				row = new LinearLayout(container.getContext());
				page.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
			}
			TextView cell = new TextView(container.getContext());
			cell.setGravity(Gravity.CENTER);
			cell.setText(ShareChannels.getDisplayName(items[i]));
			cell.setTag(items[i]);
			cell.setOnClickListener(clickListener);
			row.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
		}
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
