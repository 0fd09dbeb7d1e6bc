/*
 * Reports the outcome of a Weibo share to the page through userShareCallback(status, platform).
 * The status is 0 for complete and 1 for cancel or error. The platform is 0 for SinaWeibo and 1
 * for TencentWeibo.
 */
package com.zalvafen.smartcity.fragment.autocreateview;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class WeiboShareCallbackListener implements PlatformActionListener {

    final TemplateWebViewFragment fragment;

    WeiboShareCallbackListener(TemplateWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(Platform platform, int action) {
        // Only ACTION_SHARE is reported. Other actions, and platforms other than the two named
        // ones, send nothing.
        if (action == Platform.ACTION_SHARE) {
            if ("SinaWeibo".equals(platform.getName())) {
                fragment.webView.loadUrl("javascript:userShareCallback('1','0')");
            } else if ("TencentWeibo".equals(platform.getName())) {
                fragment.webView.loadUrl("javascript:userShareCallback('1','1')");
            }
        }
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        if (action == Platform.ACTION_SHARE) {
            // Example: a completed SinaWeibo share calls userShareCallback('0','0'), and a
            // completed TencentWeibo share calls userShareCallback('0','1').
            if ("SinaWeibo".equals(platform.getName())) {
                fragment.webView.loadUrl("javascript:userShareCallback('0','0')");
            } else if ("TencentWeibo".equals(platform.getName())) {
                fragment.webView.loadUrl("javascript:userShareCallback('0','1')");
            }
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        // An error produces the same call as a cancel, so the page cannot tell the two apart.
        if (action == Platform.ACTION_SHARE) {
            if ("SinaWeibo".equals(platform.getName())) {
                fragment.webView.loadUrl("javascript:userShareCallback('1','0')");
            } else if ("TencentWeibo".equals(platform.getName())) {
                fragment.webView.loadUrl("javascript:userShareCallback('1','1')");
            }
        }
    }
}
