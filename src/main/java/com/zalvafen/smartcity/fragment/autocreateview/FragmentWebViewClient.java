/*
 * Links the fragment's WebView page events to its progress dialog and listener. Following a link
 * posts 97 to mainHandler and a finished page posts 98, and each also calls the listener when one
 * is set.
 */
package com.zalvafen.smartcity.fragment.autocreateview;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class FragmentWebViewClient extends WebViewClient {

    final TemplateWebViewFragment fragment;

    FragmentWebViewClient(TemplateWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        fragment.mainHandler
                .sendEmptyMessage(98);
        if (fragment.listener != null) {
            fragment.listener.onHide();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
            String description, String failingUrl) {
        // On a load error, the page body is replaced with a single link whose click calls
        // window.SmartCity.refresh().
        view.loadUrl("javascript:" + "document.body.innerHTML=\""
                + "<a onclick='window.SmartCity.refresh()'>数据加载失败，请重试！</a>" + "\"");
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true always stops the WebView from loading the URL on its own. tel: links open
        // the dialer, and any other URL goes to the listener, or is loaded here when no listener
        // is set.
        if (url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse(url));
            fragment.activity.startActivity(intent);
        } else {
            fragment.mainHandler
                    .sendEmptyMessage(97);
            if (fragment.listener != null) {
                fragment.listener.onUrlChanged(view, url);
            } else {
                view.loadUrl(url);
            }
        }

        return true;
    }
}
