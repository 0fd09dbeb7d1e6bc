package com.zalvafen.smartcity.utils;

/**
 * 接收一个字符串结果，例如短信中读到的验证码。
 */
public interface ResultCallback {
	void onResult(String result);
}
