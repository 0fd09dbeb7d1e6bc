/*
 * Page callback that reloads activity.restrictFragment with a fixed page whenever that page is
 * shown, and loads any changed URL into the same WebView.
 */
package com.zalvafen.smartcity.activity.fragment;

import android.webkit.WebView;

import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.fragment.autocreateview.PageCallback;

class FragmentCallbackImpl implements PageCallback {

	FragmentCallbackImpl(TransMainActivity activity) {
		this.activity = activity;
	}

	final TransMainActivity activity;

	public void onShow() {
		UserSession session = UserSession.getInstance();

		String url = "http://www.smartcity.example/web/xianxing";
		// When the session is logged in, the mobile number is added as a phone query, e.g.
		// "?phone=" followed by the number; otherwise the bare page loads.
		if (session.isLoggedIn())
			url = url + "?phone=" + session.getMobile();
		activity.restrictFragment.loadUrl(url);
	}

	public void onHide() {

	}

	public void onLoadingChanged(boolean isLoading) {
	}

	public void onUrlChanged(WebView webView, String url) {
		webView.loadUrl(url);
	}

}
