/*
 * Downloads a page over HTTP on a worker thread, rewrites it for display, and posts it to the
 * activity's WebView. Relative asset paths become absolute, the viewport is made zoomable, and the
 * block between two theme markers is cut out. A non-200 status or any exception instead sends an
 * empty message to activity.handler; success returns before that.
 */
package com.zalvafen.smartcity.third.hbl.activitys;

import com.zalvafen.smartcity.third.hbl.d.HttpClientFactory;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

class WPSPageLoader implements Runnable {
    final WPSWebviewActivity activity;
    private final String url;

    WPSPageLoader(final WPSWebviewActivity activity, final String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            HttpClient httpClient = HttpClientFactory.createHttpClient(6000, 10000, 2048);
            HttpResponse response = httpClient.execute(new HttpGet(url));
            if (response.getStatusLine().getStatusCode() == 200) {
                String content = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
                // The HTML is loaded with base URL about:blank, so /wps/ paths and the stylesheet
                // link must be absolute to resolve.
                content = content.replace("/wps/", "http://mobile.library.hb.cn/wps/");
                content = content.replace("href=\"css/mobile.css\"", "href=\"http://mobile.library.hb.cn/wps/portal/Home/Index/!ut/p/a1/04_Sj9CPykssy0xPLMnMz0vMAfGjzOKd3R09TMx9DAz8vf3dDDzNff2DgkL9jQxcDYAKIoEKDHAARwNC-sP1o1CVuAeaOIGVeLsGWRgbeJpBFeCxoiA3wiDTUVERAM9A5k0!/dl5/d5/L2dBISEvZ0FBIS9nQSEh/css/mobile.css\"");
                content = content.replace("maximum-scale=1", "maximum-scale=5");
                content = content.replace("user-scalable=no", "user-scalable=yes");
                int from = content.indexOf("<div id=\"theme-masthead\">");
                int to = content.indexOf("<div id=\"theme-page\">");
                StringBuilder sb = new StringBuilder();
                // Text from the masthead marker up to the page marker is dropped; if either marker
                // is missing or sits at index 0, the page is kept whole.
                if (from > 0 && to > 0) {
                    sb.append(content.substring(0, from));
                    sb.append(content.substring(to));
                } else {
                    sb.append(content);
                }
                final String html = sb.toString();
                // WebView calls belong on its UI thread, so loading is posted rather than run
                // here.
                activity.webView.post(new Runnable() {
                    @Override
                    public void run() {
                        activity.webView.loadDataWithBaseURL("about:blank", html,
                                "text/html", "utf-8", null);
                    }
                });
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.handler.sendEmptyMessage(0);
    }
}
