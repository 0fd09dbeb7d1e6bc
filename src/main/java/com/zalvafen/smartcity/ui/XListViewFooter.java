package com.zalvafen.smartcity.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalvafen.smartcity.R;

/**
 * XListView的上拉加载底部。底边距随上拉增大；
 * 状态 0 查看更多，1 松开载入，2 正在加载，3 没有更多。
 */
public class XListViewFooter extends LinearLayout {
	private final View contentView;
	private final ProgressBar progressBar;
	private final TextView hintView;

	public XListViewFooter(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.xlistview_footer, this);
		contentView = findViewById(R.id.xlistview_footer_content);
		progressBar = (ProgressBar) findViewById(R.id.xlistview_footer_progressbar);
		hintView = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
	}

	public void setState(int state) {
		progressBar.setVisibility(state == 2 ? View.VISIBLE : View.INVISIBLE);
		hintView.setVisibility(state == 2 ? View.INVISIBLE : View.VISIBLE);
		switch (state) {
		case 0:
			hintView.setText(R.string.xlistview_footer_hint_normal);
			break;
		case 1:
			hintView.setText(R.string.xlistview_footer_hint_ready);
			break;
		case 3:
			hintView.setText(R.string.xlistview_footer_hint_none);
			break;
		}
	}

	public void setBottomMargin(int height) {
		if (height < 0) {
			return;
		}
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
		lp.bottomMargin = height;
		contentView.setLayoutParams(lp);
	}

	public int getBottomMargin() {
		return ((LinearLayout.LayoutParams) contentView.getLayoutParams()).bottomMargin;
	}

	/**
	 * 恢复正常高度显示。
	 */
	public void show() {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		contentView.setLayoutParams(lp);
	}

	/**
	 * 显示自定义文字，例如"没有更多了"。
	 */
	public void setCustomText(String text) {
		hintView.setText(text);
	}
}
