package com.zalvafen.smartcity.activity.common;

import android.view.KeyEvent;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * 分享编辑页标题栏：返回按钮按返回键处理，右侧"发送"把编辑的内容分享到platform平台。
 */
class SharePageClickListener extends StatusClickListener {
	final SharePageActivity activity;

	SharePageClickListener(SharePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (isRepeatedTap()) {
			return;
		}
		if (view == activity.titleLayout.getBtnBack()) {
			activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		} else if (view == activity.titleLayout.getBtnRight()) {
			Platform platform = ShareSDK.getPlatform(activity, activity.platformName);
			platform.setPlatformActionListener(activity);
			activity.shareToPlatform(platform);
		}
	}
}
