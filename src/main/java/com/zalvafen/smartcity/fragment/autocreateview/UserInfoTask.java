/*
 * Calls OpenAuthApi.getUserInfo with the fragment's accountId and appKey, then posts message 3
 * with the returned map to mainHandler, or an empty message 4 if the call throws.
 */
package com.zalvafen.smartcity.fragment.autocreateview;

import android.os.Message;

import com.zalvafen.smartcity.api.OpenAuthApi;

import java.util.HashMap;

class UserInfoTask implements Runnable {

    final TemplateWebViewFragment fragment;

    UserInfoTask(TemplateWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            HashMap<String, Object> userInfo = OpenAuthApi.getUserInfo(
                    fragment.accountId, fragment.appKey);
            Message msg = fragment.mainHandler.obtainMessage();
            msg.what = 3;
            // A null map is still posted as code 3, and the handler then reports it as status 1.
            msg.obj = userInfo;
            fragment.mainHandler.sendMessage(msg);
        } catch (Exception e) {
            fragment.mainHandler
                    .sendEmptyMessage(4);
        }
    }
}
