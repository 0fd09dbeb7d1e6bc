package com.zalvafen.smartcity.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

/**
 * 分享面板滑出后把shareResult作为"share_result"交回调用方并关闭页面。
 */
class ShareAllAnimationEndListener implements Animation.AnimationListener {
	final ShareAllActivity activity;

	ShareAllAnimationEndListener(ShareAllActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.getWindow().getDecorView().setVisibility(View.INVISIBLE);
		Intent data = activity.getIntent();
		data.putExtra("share_result", activity.shareResult);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finishNow();
	}
}
