package com.zalvafen.smartcity.college.callback;

import android.graphics.Bitmap;

/**
 * 按自身宽度接收图片的视图
 */
public interface SizedImageTarget {

	int getMaxRequiredWidth();

	void setImage(Bitmap bitmap);
}
