package com.zalvafen.smartcity.third.hbl.activitys;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Chrome client that copies the WebView's load progress, 0 to 100, onto the WPS activity's
 * progress bar as each update arrives.
 */
class WPSProgressClient extends WebChromeClient {
    final WPSWebviewActivity activity;

    WPSProgressClient(final WPSWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.progressBar.setProgress(newProgress);
    }
}
