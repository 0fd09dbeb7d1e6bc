/*
 * Web view client for the fragment's embedded pages. It hands mailto:, geo: and tel: links to the
 * system as a view intent. Any other URL is loaded in the same web view while the fragment's
 * progress dialog is shown.
 */
package com.zalvafen.smartcity.fragment.news;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// 新闻Web视图客户端
class NewsWebViewClient extends WebViewClient {
	final NewsWeiboFragment fragment;

	NewsWebViewClient(NewsWeiboFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if ((url.startsWith("mailto:")) || (url.startsWith("geo:"))
				|| (url.startsWith("tel:"))) {
			Intent intent = new Intent("android.intent.action.VIEW", Uri
					.parse(url));
			this.fragment.startActivity(intent);
		} else {
			// Checks isShowing first, so a dialog that is already up is left as it is.
			if (!this.fragment.progressDialog.isShowing())
				this.fragment.progressDialog.show();
			view.loadUrl(url);
		}
		// Returning true in both branches tells the WebView that the app handled the URL; the else
		// branch loads it explicitly.
		return true;
	}
}
