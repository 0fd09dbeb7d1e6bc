/*
 * Page callback for the article web fragment; it forwards page events to the activity's handler
 * and chooses how each new URL opens.
 */
package com.zalvafen.smartcity.activity.common.news;

import android.webkit.WebView;

import com.zalvafen.smartcity.fragment.autocreateview.PageCallback;

class NewsDetailWebListener implements PageCallback {
	final NewsDetailActivity activity;

	NewsDetailWebListener(NewsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShow() {
		this.activity.uiHandler.sendEmptyMessage(11);
	}

	@Override
	public void onUrlChanged(WebView view, String url) {
		// The extension is the text from the last dot, so ".../pic.jpg" gives ".jpg" and opens as
		// an image page; no dot or any other extension loads in the web view.
		int dotIndex = url.lastIndexOf(".");
		String fileStyle = dotIndex < 0 ? null : url.substring(dotIndex);
		if (fileStyle == null) {
			view.loadUrl(url);
		} else if (((fileStyle.equals(".bmp")) || (fileStyle.equals(".jpg")) || (fileStyle
				.equals(".jpeg")))) {
			this.activity.loadImageHtml(url);
		} else {
			view.loadUrl(url);
		}

	}

	@Override
	public void onHide() {
		if (this.activity.isCommentAllowed) {
			// Cleared before posting, so preferences are restored at most once.
			this.activity.isCommentAllowed = false;
			this.activity.uiHandler.sendEmptyMessage(1);
		}
	}

	@Override
	public void onLoadingChanged(boolean loading) {
	}
}
