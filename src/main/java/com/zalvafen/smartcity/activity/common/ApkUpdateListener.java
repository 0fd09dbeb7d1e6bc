package com.zalvafen.smartcity.activity.common;

/**
 * ApkUpdater下载apk的进度和结果。
 */
public interface ApkUpdateListener {
	/** percent 如"35%" */
	void onProgress(String percent);

	/** 下载完成，已调起安装 */
	void onComplete();

	void onError();
}
