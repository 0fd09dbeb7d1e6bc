package com.zalvafen.smartcity.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 列表上方的加载状态：加载中（进度圈）、暂无数据、加载失败（点击重试，回调RefreshListener）。
 */
public class ProgressView extends LinearLayout implements View.OnClickListener {
	private final ProgressBar progressBar;
	private final TextView textView;
	private RefreshListener listener;
	private boolean failed;

	public ProgressView(Context context) {
		this(context, null);
	}

	public ProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		progressBar = new ProgressBar(context);
		textView = new TextView(context);
		textView.setText("正在加载...");
		addView(progressBar);
		addView(textView);
		setOnClickListener(this);
	}

	public void setOnLoadProgressListener(RefreshListener listener) {
		this.listener = listener;
	}

	public void hideLoading() {
		setVisibility(View.GONE);
	}

	public void showNoData() {
		show(false, "暂无数据");
	}

	public void showLoadFailed() {
		show(true, "加载失败，点击重试");
	}

	private void show(boolean failed, String text) {
		this.failed = failed;
		progressBar.setVisibility(View.GONE);
		textView.setText(text);
		setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		if (failed && listener != null) {
			failed = false;
			progressBar.setVisibility(View.VISIBLE);
			textView.setText("正在加载...");
			listener.onRefresh();
		}
	}
}
