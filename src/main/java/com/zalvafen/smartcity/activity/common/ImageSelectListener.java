package com.zalvafen.smartcity.activity.common;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * 点击分享图片：从相册选一张图片（请求码0，结果在onActivityResult中读取）。
 */
class ImageSelectListener implements View.OnClickListener {
	final SharePageActivity activity;

	ImageSelectListener(SharePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		activity.startActivityForResult(intent, 0);
	}
}
