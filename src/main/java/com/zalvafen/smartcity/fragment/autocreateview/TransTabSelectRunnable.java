package com.zalvafen.smartcity.fragment.autocreateview;

import android.content.Intent;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 网页的 WebChromeClient：允许页面定位，页面选择文件时打开文件选择（结果在 onActivityResult 的
 * 请求码 11 中交回页面）。
 */
class TransTabSelectRunnable extends WebChromeClient {
	final TemplateWebViewFragment fragment;

	TransTabSelectRunnable(TemplateWebViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		callback.invoke(origin, true, false);
	}

	@Override
	public boolean onShowFileChooser(WebView webView, ValueCallback filePathCallback, FileChooserParams fileChooserParams) {
		fragment.uriArrayCallback = filePathCallback;
		fragment.pickFile(11);
		return true;
	}
}
