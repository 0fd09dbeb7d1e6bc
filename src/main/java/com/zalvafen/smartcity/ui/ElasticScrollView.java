package com.zalvafen.smartcity.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 可下拉刷新的 ScrollView。内部是一个纵向 LinearLayout：第 0 项为刷新提示头，其后是布局中的
 * 子 View 和 addChild 加入的 View。在顶部下拉超过 REFRESH_DISTANCE 后松手，提示“正在刷新...”
 * 并调用 LoadCallback.onRefresh；页面加载完后调用 onRefreshComplete 收起提示头。
 */
public class ElasticScrollView extends ScrollView {
	private static final int REFRESH_DISTANCE = 80;

	private LinearLayout inner;
	private TextView headerView;
	private LoadCallback refreshListener;
	private boolean refreshing;
	private float startY = -1;

	public ElasticScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inner = new LinearLayout(context);
		inner.setOrientation(LinearLayout.VERTICAL);
		headerView = new TextView(context);
		headerView.setText("下拉刷新");
		headerView.setVisibility(View.GONE);
		inner.addView(headerView);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (getChildCount() > 0) {
			View content = getChildAt(0);
			removeView(content);
			inner.addView(content);
		}
		addView(inner);
	}

	/** 在内部列表的 index 处加入一个 View（0 为刷新提示头）。 */
	public void addChild(View child, int index) {
		if (inner.getParent() == null) {
			addView(inner);
		}
		inner.addView(child, Math.min(index, inner.getChildCount()));
	}

	public void setonRefreshListener(LoadCallback listener) {
		refreshListener = listener;
	}

	public void onRefreshComplete() {
		refreshing = false;
		headerView.setText("下拉刷新");
		headerView.setVisibility(View.GONE);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startY = getScrollY() == 0 ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_MOVE:
			if (startY < 0 && getScrollY() == 0) {
				startY = ev.getY();
			}
			if (!refreshing && startY >= 0 && ev.getY() - startY > 0) {
				headerView.setVisibility(View.VISIBLE);
				headerView.setText(ev.getY() - startY > REFRESH_DISTANCE ? "松开刷新" : "下拉刷新");
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!refreshing && startY >= 0 && ev.getY() - startY > REFRESH_DISTANCE) {
				refreshing = true;
				headerView.setText("正在刷新...");
				if (refreshListener != null) {
					refreshListener.onRefresh();
				}
			} else if (!refreshing) {
				headerView.setVisibility(View.GONE);
			}
			startY = -1;
			break;
		}
		return super.dispatchTouchEvent(ev);
	}
}
