package com.zalvafen.smartcity.third.hbl.android.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 带刷新头和“显示更多”尾的列表。头部占列表第0位（点击即刷新），尾部在设置了
 * OnLoadMoreListener后显示，点击载入下一页；载入中、出错、没有更多时尾部显示相应文字。
 */
public class PullToRefreshListView extends ListView implements View.OnClickListener {
	private final TextView header;
	private final TextView footer;
	private OnRefreshListener refreshListener;
	private OnLoadMoreListener loadMoreListener;
	private boolean loading;

	public PullToRefreshListView(Context context) {
		this(context, null);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = newLabel(context, "点击刷新");
		footer = newLabel(context, "显示更多");
		footer.setVisibility(View.GONE);
		addHeaderView(header, null, false);
		addFooterView(footer, null, false);
	}

	private TextView newLabel(Context context, String text) {
		TextView label = new TextView(context);
		label.setGravity(Gravity.CENTER);
		label.setPadding(0, 16, 0, 16);
		label.setText(text);
		label.setOnClickListener(this);
		return label;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	public void setOnShowMoreListener(OnLoadMoreListener listener) {
		loadMoreListener = listener;
		footer.setText("显示更多");
		footer.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		if (loading) {
			return;
		}
		if (v == header && refreshListener != null) {
			loading = true;
			header.setText("正在刷新...");
			refreshListener.refresh();
		} else if (v == footer && loadMoreListener != null) {
			loading = true;
			footer.setText("正在加载...");
			loadMoreListener.loadMore();
		}
	}

	public void refreshComplete() {
		loading = false;
		header.setText("点击刷新");
	}

	public void loadMoreComplete() {
		loading = false;
		footer.setText("显示更多");
	}

	public void setNoMoreData() {
		loadMoreListener = null;
		footer.setText("没有更多了");
	}

	public void hideShowMore() {
		loadMoreListener = null;
		footer.setVisibility(View.GONE);
	}

	public void showLoadError() {
		loading = false;
		header.setText("加载失败，点击重试");
	}

	public void showLoadMoreError() {
		loading = false;
		footer.setText("加载失败，点击重试");
	}
}
