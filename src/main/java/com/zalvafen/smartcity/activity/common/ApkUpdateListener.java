package com.zalvafen.smartcity.activity.common;

/**
 * apk下载进度监听
 */
public interface ApkUpdateListener {

	// 下载进度，如"45%"
	void onProgress(String percent);

	// 下载完成，已调起安装
	void onFinished();

	// 下载失败
	void onFailed();
}
