/*
 * Turns the outcome of a platform action into socialHandler codes: 3 for cancel, 4 for complete
 * and 5 for an error with its text. Cancel and complete ignore the platform and the action.
 */
package com.zalvafen.smartcity.fragment.autocreateview;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class WeiboShareErrorListener implements PlatformActionListener {

    final TemplateWebViewFragment fragment;

    WeiboShareErrorListener(TemplateWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(Platform platform, int action) {
        fragment.socialHandler.sendEmptyMessage(3);
    }

    @Override
    public void onComplete(Platform platform, int action,
            HashMap<String, Object> res) {
        fragment.socialHandler.sendEmptyMessage(4);
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        // A null or empty message is posted unchanged.
        String error = t.getMessage();
        if (error != null && error.length() > 0) {
            // Each platform checks only its own code. TencentWeibo text containing 80103, or
            // SinaWeibo text containing 20506, is replaced with the already-following notice; the
            // other platform's code passes through unchanged.
            if (platform.getName().equals("TencentWeibo")) {
                if (error.contains("80103")) {
                    error = "已关注此用户！";
                }
            } else if (platform.getName().equals("SinaWeibo")) {
                if (error.contains("20506")) {
                    error = "已关注此用户！";
                }
            }
        }
        Message msg = fragment.socialHandler.obtainMessage();
        msg.what = 5;
        msg.obj = error;
        fragment.socialHandler.sendMessage(msg);
    }
}
