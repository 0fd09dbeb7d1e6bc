package com.zalvafen.smartcity.activity;

import android.view.View;

import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * 点击帮助图片翻到下一页，最后一页进入主界面。
 */
class HelpImageClickListener extends StatusClickListener {
	final SplashActivity activity;

	HelpImageClickListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (super.isRepeatedTap()) {
			return;
		}
		if (activity.currentHelpPage < activity.helpCount - 1) {
			activity.helpPager.setCurrentItem(activity.currentHelpPage + 1);
		} else {
			activity.gotoMain();
		}
	}
}
