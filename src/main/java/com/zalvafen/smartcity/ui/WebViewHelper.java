package com.zalvafen.smartcity.ui;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 包装一个 WebView：开启脚本，页面内的跳转交给 UrlLoadListener 处理（未设置时留在本页）。
 */
public class WebViewHelper {
	private final WebView webView;
	private UrlLoadListener callback;

	public WebViewHelper(WebView webView, Activity activity) {
		this.webView = webView;
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (callback != null) {
					callback.shouldOverrideUrl(view, url);
				} else {
					view.loadUrl(url);
				}
				return true;
			}
		});
	}

	public void setCallback(UrlLoadListener callback) {
		this.callback = callback;
	}

	public void loadUrl(String url) {
		webView.loadUrl(url);
	}

	public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
		webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
	}

	public void destroy() {
		webView.stopLoading();
		webView.destroy();
	}
}
