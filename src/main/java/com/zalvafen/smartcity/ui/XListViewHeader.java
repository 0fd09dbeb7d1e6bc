package com.zalvafen.smartcity.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalvafen.smartcity.R;

/**
 * XListView的下拉刷新头部。可见高度由XListView随手指拖动改变；
 * 状态 0 下拉刷新，1 松开刷新，2 正在刷新。
 */
public class XListViewHeader extends LinearLayout {
	private final LinearLayout container;
	private final ProgressBar progressBar;
	private final TextView hintView;
	private int state = 0;

	public XListViewHeader(Context context) {
		super(context);
		// 初始高度为0，即不可见
		container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
		addView(container, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
		setGravity(Gravity.BOTTOM);
		progressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);
		hintView = (TextView) findViewById(R.id.xlistview_header_hint_textview);
	}

	public void setState(int state) {
		if (state == this.state) {
			return;
		}
		progressBar.setVisibility(state == 2 ? View.VISIBLE : View.INVISIBLE);
		switch (state) {
		case 0:
			hintView.setText(R.string.xlistview_header_hint_normal);
			break;
		case 1:
			hintView.setText(R.string.xlistview_header_hint_ready);
			break;
		case 2:
			hintView.setText(R.string.xlistview_header_hint_loading);
			break;
		}
		this.state = state;
	}

	public void setVisiableHeight(int height) {
		if (height < 0) {
			height = 0;
		}
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) container.getLayoutParams();
		lp.height = height;
		container.setLayoutParams(lp);
	}

	public int getVisiableHeight() {
		return container.getLayoutParams().height;
	}
}
