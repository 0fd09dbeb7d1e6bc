package com.zalvafen.smartcity.fragment.autocreateview;

import android.view.View;

/**
 * 点击加载失败提示时重新加载列表。
 */
class NewsPageChangeListener implements View.OnClickListener {
	private final NewsListFragment fragment;

	NewsPageChangeListener(NewsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.showLoadingView();
		new Thread(fragment.initialLoadTask).start();
	}
}
