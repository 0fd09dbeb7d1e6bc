// Stand-in for Cordova's DroidGap (org.apache.cordova, Cordova 2.x): an Activity whose whole screen is
// one WebView (appView) with JavaScript on; loadUrl shows a page in it.
package org.apache.cordova;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class DroidGap extends Activity {

    public WebView appView;

    public void init() {
        appView = new WebView(this);
        appView.getSettings().setJavaScriptEnabled(true);
        appView.setWebViewClient(new WebViewClient());
        setContentView(appView);
    }

    public void loadUrl(String url) {
        if (appView == null) {
            init();
        }
        appView.loadUrl(url);
    }
}
