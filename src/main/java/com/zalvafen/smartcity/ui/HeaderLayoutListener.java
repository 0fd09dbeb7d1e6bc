package com.zalvafen.smartcity.ui;

import android.view.ViewTreeObserver;

/**
 * 头部第一次布局完成后记下其内容高度，作为下拉到"松开刷新"的界限。
 */
class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final XListView listView;

	HeaderLayoutListener(XListView listView) {
		this.listView = listView;
	}

	@Override
	public void onGlobalLayout() {
		listView.headerHeight = listView.headerContentLayout.getHeight();
		listView.headerContentLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
