package com.zalvafen.smartcity.activity.common.setting;

import android.widget.Toast;

import com.zalvafen.smartcity.utils.UpdateCallback;

/**
 * 更新下载的结果提示。
 */
class UpdateCallbackImpl implements UpdateCallback {
	final SettingActivity activity;

	UpdateCallbackImpl(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUpdateConfirmed() {
		Toast.makeText(activity.context, "正在下载新版本…", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onUpdateCancelled() {
	}

	@Override
	public void onDownloadComplete() {
		Toast.makeText(activity.context, "新版本下载完成", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onDownloadError() {
		Toast.makeText(activity.context, "下载失败，请重试！", Toast.LENGTH_SHORT).show();
	}
}
