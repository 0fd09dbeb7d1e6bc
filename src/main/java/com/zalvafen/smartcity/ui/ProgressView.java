package com.zalvafen.smartcity.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 列表上方的加载状态：加载中显示进度圈；出错时显示提示，点击后回调 RefreshListener 重新加载；
 * 内容到来后隐藏。
 */
public class ProgressView extends LinearLayout {

	private ProgressBar progressBar;
	private TextView messageView;
	private RefreshListener listener;

	public ProgressView(Context context) {
		this(context, null);
	}

	public ProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		progressBar = new ProgressBar(context);
		addView(progressBar);
		messageView = new TextView(context);
		messageView.setText("加载失败，点击重试");
		messageView.setVisibility(View.GONE);
		addView(messageView);
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (messageView.getVisibility() == View.VISIBLE && listener != null) {
					progressBar.setVisibility(View.VISIBLE);
					messageView.setVisibility(View.GONE);
					listener.onRefresh();
				}
			}
		});
	}

	public void setOnLoadProgressListener(RefreshListener listener) {
		this.listener = listener;
	}

	/**
	 * 内容已加载：隐藏
	 */
	public void showContent() {
		setVisibility(View.GONE);
	}

	/**
	 * 加载失败：显示提示，点击重试
	 */
	public void showError() {
		setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		messageView.setVisibility(View.VISIBLE);
	}
}
