/*
 * Calls OpenAuthApi.revokePermission with the fragment's accountId and appKey, then posts message
 * 5 with the Boolean result to mainHandler, or an empty message 6 if the call throws.
 */
package com.zalvafen.smartcity.fragment.autocreateview;

import android.os.Message;

import com.zalvafen.smartcity.api.OpenAuthApi;

class LoginTokenTask implements Runnable {

    final TemplateWebViewFragment fragment;

    LoginTokenTask(TemplateWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            boolean isAccount = OpenAuthApi.revokePermission(
                    fragment.accountId, fragment.appKey);
            Message msg = fragment.mainHandler.obtainMessage();
            msg.what = 5;
            msg.obj = Boolean.valueOf(isAccount);
            fragment.mainHandler.sendMessage(msg);
        } catch (Exception e) {
            fragment.mainHandler
                    .sendEmptyMessage(6);
        }
    }
}
