package com.zalvafen.smartcity.utils;

/**
 * 接口返回的数据不能使用时抛出。
 */
public class ApiException extends Exception {
	public ApiException(String message) {
		super(message);
	}
}
