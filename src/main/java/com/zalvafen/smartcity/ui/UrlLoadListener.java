package com.zalvafen.smartcity.ui;

import android.webkit.WebView;

/**
 * WebViewHelper 中页面要跳转到新地址时的回调。
 */
public interface UrlLoadListener {
	void shouldOverrideUrl(WebView webView, String url);
}
