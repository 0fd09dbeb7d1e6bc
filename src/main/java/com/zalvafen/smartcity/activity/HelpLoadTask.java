package com.zalvafen.smartcity.activity;

import android.view.View;

import com.zalvafen.smartcity.R;

/**
 * 在界面线程读出帮助图片并显示帮助页和"跳过"按钮；一张也没有时直接进入主界面。
 */
class HelpLoadTask implements Runnable {
	final SplashActivity activity;

	HelpLoadTask(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadHelpImages();
		if (activity.helpCount == 0) {
			activity.gotoMain();
			return;
		}
		activity.splashLayout.setVisibility(View.GONE);
		activity.helpPager.setVisibility(View.VISIBLE);
		activity.findViewById(R.id.skip_start_help).setVisibility(View.VISIBLE);
	}
}
