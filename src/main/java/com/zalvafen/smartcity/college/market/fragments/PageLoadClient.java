package com.zalvafen.smartcity.college.market.fragments;

import android.view.View;

/**
 * 返回按钮：关闭页面
 */
class PageLoadClient implements View.OnClickListener {

	final MainMarketActivity activity;

	PageLoadClient(MainMarketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
