package com.zalvafen.smartcity.activity.common;

import android.webkit.WebView;

import com.zalvafen.smartcity.ui.UrlLoadListener;

/**
 * 天翼授权页跳转：回到redirect_uri时交给handleAuthResponse读取令牌，其他地址照常打开。
 */
class TianYiAuthCallback implements UrlLoadListener {
	final TianYiAuthorizationActivity activity;

	TianYiAuthCallback(TianYiAuthorizationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void shouldOverrideUrl(WebView webView, String url) {
		if (!url.startsWith("http://m.portal.example") || !activity.handleAuthResponse(url)) {
			webView.loadUrl(url);
		}
	}
}
