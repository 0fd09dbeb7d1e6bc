/*
 * Passes page events from the web fragment to GovServiceFragment. Showing the page posts a reload
 * of baseUrl to the current thread's looper, and hiding it hides the loading image. URL changes
 * load in the same WebView, and the loading flag toggles the fragment's loading overlay.
 */
package com.zalvafen.smartcity.fragment.index;

import android.os.Handler;
import android.view.View;
import android.webkit.WebView;

import com.zalvafen.smartcity.fragment.autocreateview.PageCallback;

class GovServiceWebCallback implements PageCallback {

    GovServiceWebCallback(GovServiceFragment fragment) {
		owner = fragment;
	}

	final GovServiceFragment owner;

    @Override
    public void onShow() {
        (new Handler()).post(new GovServiceReloadTask(this));
    }

    @Override
    public void onHide() {
    	owner.loadingImage.setVisibility(View.GONE);
    }

    @Override
    public void onUrlChanged(WebView webview, String s) {
        webview.loadUrl(s);
    }

    @Override
    public void onLoadingChanged(boolean flag) {
        if(flag)
            owner.loadingLayout.setVisibility(View.VISIBLE);
        else
            owner.loadingLayout.setVisibility(View.GONE);
    }
}
