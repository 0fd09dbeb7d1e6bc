package com.zalvafen.smartcity.activity.common;

import android.view.View;

/**
 * 保存按钮：在后台把图片下载到存储目录，完成后提示（消息3）。
 */
class ImageButtonOneClickListener implements View.OnClickListener, Runnable {
	final WeiboImageActivity activity;

	ImageButtonOneClickListener(WeiboImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new Thread(this).start();
	}

	@Override
	public void run() {
		try {
			activity.downloadFile(activity.imageUrl);
		} catch (Exception e) {
			activity.handler.sendEmptyMessage(5);
		}
	}
}
