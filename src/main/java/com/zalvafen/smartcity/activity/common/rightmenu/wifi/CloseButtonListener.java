package com.zalvafen.smartcity.activity.common.rightmenu.wifi;

import android.app.Activity;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * 关闭按钮：以RESULT_OK和启动时的intent结束页面。
 */
class CloseButtonListener extends StatusClickListener {
	final WifiActivity activity;

	CloseButtonListener(WifiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (isRepeatedTap()) {
			return;
		}
		activity.setResult(Activity.RESULT_OK, activity.getIntent());
		activity.finish();
		activity.overridePendingTransition(0, R.anim.push_right_out);
	}
}
