package com.zalvafen.smartcity.activity.common;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 旋转按钮：图片顺时针旋转90度。
 */
class ImageButtonTwoClickListener implements View.OnClickListener {
	final WeiboImageActivity activity;

	ImageButtonTwoClickListener(WeiboImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.bitmap == null) {
			return;
		}
		activity.matrix.setRotate(90);
		activity.bitmap = Bitmap.createBitmap(activity.bitmap, 0, 0, activity.bitmap.getWidth(), activity.bitmap.getHeight(),
				activity.matrix, true);
		activity.imageView.setImageBitmap(activity.bitmap);
	}
}
