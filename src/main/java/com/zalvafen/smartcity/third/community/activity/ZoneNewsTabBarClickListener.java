package com.zalvafen.smartcity.third.community.activity;

import android.view.View;

/**
 * 标签栏本身的点击不做处理（各标签自己切换页面）。
 */
class ZoneNewsTabBarClickListener implements View.OnClickListener {
	ZoneNewsTabBarClickListener(ZoneNewsActivity activity) {
	}

	@Override
	public void onClick(View v) {
	}
}
