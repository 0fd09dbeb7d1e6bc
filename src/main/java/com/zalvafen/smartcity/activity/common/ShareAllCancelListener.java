package com.zalvafen.smartcity.activity.common;

import android.view.View;

import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * 取消按钮：按未完成分享（结果1）关闭面板。
 */
class ShareAllCancelListener extends StatusClickListener {
	final ShareAllActivity activity;

	ShareAllCancelListener(ShareAllActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (!isRepeatedTap()) {
			activity.resultReceived = true;
			activity.shareResult = 1;
			activity.finish();
		}
	}
}
