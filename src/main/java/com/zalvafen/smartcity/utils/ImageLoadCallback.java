/*
 * Receives the target view and the loaded bitmap; ImageLoader passes the http URL as the single
 * extra parameter.
 */
package com.zalvafen.smartcity.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 加载图片完成的回调函数
 * 
 */
public interface ImageLoadCallback {
	void onImageLoaded(ImageView imageView, Bitmap bitmap, Object... params);
}
