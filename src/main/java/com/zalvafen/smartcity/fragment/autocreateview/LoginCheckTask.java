/*
 * Calls OpenAuthApi.checkAuthorization with the fragment's accountId and appKey, then posts
 * message 1 with the Boolean result to mainHandler, or an empty message 2 if the call throws.
 */
package com.zalvafen.smartcity.fragment.autocreateview;

import android.os.Message;

import com.zalvafen.smartcity.api.OpenAuthApi;

class LoginCheckTask implements Runnable {

    final TemplateWebViewFragment fragment;

    LoginCheckTask(TemplateWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            boolean isAccount = OpenAuthApi.checkAuthorization(
                    fragment.accountId, fragment.appKey);
            Message msg = fragment.mainHandler.obtainMessage();
            msg.what = 1;
            msg.obj = Boolean.valueOf(isAccount);
            fragment.mainHandler.sendMessage(msg);
        } catch (Exception e) {
            fragment.mainHandler
                    .sendEmptyMessage(2);
        }
    }
}
