/*
 * Reloads the activity's url into webViewFragment, which TemplateFragmentLoader sets and which
 * must be non-null when this runs.
 */
package com.zalvafen.smartcity.open;

class WebViewReloadTask implements Runnable {
    final WebViewCallback callback;

    WebViewReloadTask(WebViewCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.activity.webViewFragment.loadUrl(this.callback.activity.url);
    }
}
