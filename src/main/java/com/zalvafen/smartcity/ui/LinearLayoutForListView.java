package com.zalvafen.smartcity.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.LinearLayout;

/**
 * 用LinearLayout代替ListView放在ScrollView中：setAdapter时为每一项生成一行并加入布局，
 * 每行都设置点击监听；适配器没有设置标签的行以位置作标签。
 */
public class LinearLayoutForListView extends LinearLayout {
	private View.OnClickListener clickListener;

	public LinearLayoutForListView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public LinearLayoutForListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setOnclickLinstener(View.OnClickListener listener) {
		this.clickListener = listener;
	}

	public void setAdapter(Adapter adapter) {
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, this);
			if (row.getTag() == null) {
				row.setTag(i);
			}
			if (clickListener != null) {
				row.setOnClickListener(clickListener);
			}
			addView(row);
		}
	}
}
