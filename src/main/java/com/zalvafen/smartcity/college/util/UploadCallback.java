package com.zalvafen.smartcity.college.util;

/**
 * FileUploader 的进度与结果（在上传线程上调用）
 */
public interface UploadCallback {

	/**
	 * 已发送的字节数
	 */
	void onProgress(int progress);

	/**
	 * code 为 1 时 body 是服务器的应答；-100 表示网络失败
	 */
	void onResult(int code, String body);

	/**
	 * 要发送的总字节数
	 */
	default void onTotalSize(int totalSize) {
	}
}
