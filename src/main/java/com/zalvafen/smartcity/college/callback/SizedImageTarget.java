package com.zalvafen.smartcity.college.callback;

/**
 * 按自身宽度接收图片的视图
 */
public interface SizedImageTarget {

	int getMaxRequiredWidth();
}
