package com.zalvafen.smartcity.activity;

import android.view.View;

import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * "跳过"：不再等待启动图或帮助页，直接进入主界面。
 */
class SkipHelpClickListener extends StatusClickListener {
	final SplashActivity activity;

	SkipHelpClickListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!super.isRepeatedTap()) {
			activity.gotoMain();
		}
	}
}
