package com.zalvafen.smartcity.ui;

/**
 * 显示或隐藏加载进度。
 */
public interface ProgressCallback {
	void showProgress();

	void hideProgress();
}
