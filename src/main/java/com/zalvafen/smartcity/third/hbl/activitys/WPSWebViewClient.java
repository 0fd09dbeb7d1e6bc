package com.zalvafen.smartcity.third.hbl.activitys;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 页面内的链接仍由WPSWebviewActivity载入（门户页经WPSPageLoader改写），载完隐藏进度条。
 */
class WPSWebViewClient extends WebViewClient {
	final WPSWebviewActivity activity;

	WPSWebViewClient(WPSWebviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		activity.loadPage(url, 0);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.handler.sendEmptyMessage(0);
	}
}
