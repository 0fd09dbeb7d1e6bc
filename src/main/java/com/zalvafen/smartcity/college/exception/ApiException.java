package com.zalvafen.smartcity.college.exception;

/**
 * 校缘接口返回的错误：errorCode 为服务器的 retcode（解析失败时为 -2）。
 */
public class ApiException extends Exception {

	private int errorCode;

	public ApiException(int errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
