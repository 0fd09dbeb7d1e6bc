package com.zalvafen.smartcity.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.LinearLayout;

/**
 * 放在 ScrollView 中的纵向列表：把适配器的每一行直接加为子 View，行的点击交给
 * setOnclickLinstener 设置的监听器（行的 tag 由适配器设为位置）。
 */
public class LinearLayoutForListView extends LinearLayout {
	private View.OnClickListener onClickListener;

	public LinearLayoutForListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setAdapter(Adapter adapter) {
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, this);
			if (row.getTag() == null) {
				row.setTag(i);
			}
			row.setOnClickListener(onClickListener);
			addView(row);
		}
	}

	public void setOnclickLinstener(View.OnClickListener listener) {
		this.onClickListener = listener;
	}
}
