package com.zalvafen.smartcity.third.community.activity;

import android.view.View;

/**
 * 点击失败提示，重新获取栏目。
 */
class ZoneNewsTitleClickListener implements View.OnClickListener {
	final ZoneNewsActivity activity;

	ZoneNewsTitleClickListener(ZoneNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.retryButton.setVisibility(View.GONE);
		new Thread(activity.loadRunnable).start();
	}
}
