/*
 * Page listener for the template web view. It ignores hide and loading changes and loads each
 * changed URL into the same view. On show it posts a WebViewReloadTask that reloads the activity's
 * url in the fragment.
 */
package com.zalvafen.smartcity.open;

import android.os.Handler;
import android.webkit.WebView;

import com.zalvafen.smartcity.fragment.autocreateview.PageCallback;

class WebViewCallback implements PageCallback {
    final OpenWebViewModelActivity activity;

    WebViewCallback(OpenWebViewModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onLoadingChanged(boolean loading) {
    }

    @Override
    public void onShow() {
        // new Handler() binds to the calling thread's Looper, so onShow must run on a thread that
        // has one. The reload then runs after this callback returns.
        Handler handler = new Handler();
        handler.post(new WebViewReloadTask(this));
    }

    @Override
    public void onUrlChanged(WebView view, String url) {
        view.loadUrl(url);
    }
}
