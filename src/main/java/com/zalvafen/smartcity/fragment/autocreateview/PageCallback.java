/*
 * Callbacks for a page being shown or hidden, its WebView URL changing, and its loading state
 * flipping.
 */
package com.zalvafen.smartcity.fragment.autocreateview;

import android.webkit.WebView;

public interface PageCallback
{
    void onShow();

    void onHide();

    void onUrlChanged(WebView webView, String url);

    void onLoadingChanged(boolean isLoading);
}
