package com.zalvafen.smartcity.activity.fragment;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.zalvafen.smartcity.ui.UrlLoadListener;

/**
 * Routes URLs from HouseMainActivity's web view: mailto:, geo: and tel: links go to an ACTION_VIEW
 * intent, and every other URL loads in the same WebView.
 */
class WebViewCallback implements UrlLoadListener {

	WebViewCallback(HouseMainActivity activity) {
		this.activity = activity;
	}

	final HouseMainActivity activity;

	public void shouldOverrideUrl(WebView webView, String url) {
		// startsWith is case-sensitive, so a link such as "TEL:" loads in the WebView instead of
		// opening an intent.
		if (url.startsWith("mailto:") || url.startsWith("geo:")
				|| url.startsWith("tel:")) {
			Intent intent = new Intent("android.intent.action.VIEW",
					Uri.parse(url));
			activity.startActivity(intent);
		} else {
			webView.loadUrl(url);
		}
	}

}
