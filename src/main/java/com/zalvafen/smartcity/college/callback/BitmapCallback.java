package com.zalvafen.smartcity.college.callback;

import android.graphics.Bitmap;

/**
 * 图片下载完成（失败时 bitmap 为 null）
 */
public interface BitmapCallback {

	void onBitmapLoaded(Bitmap bitmap, String url, int requestCode);
}
