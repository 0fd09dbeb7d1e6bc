/*
 * Background task that asks ServerApi whether listening is allowed and reports the answer to the
 * find-password screen's handler: message 5 carries the Boolean, and message 6 signals that the
 * call threw.
 */
package com.zalvafen.smartcity.activity.common.usercenter;

import android.os.Message;

import com.zalvafen.smartcity.api.ServerApi;

class FindPasswordCheckRunnable implements Runnable {

    final UserCenterFindPasswordActivity activity;

    FindPasswordCheckRunnable(final UserCenterFindPasswordActivity t) {
      this.activity = t;
    }

    @Override
    public void run() {
      Boolean result = null;
      try {
        result = ServerApi.getInstance().isListenAllowed();
        Message msg = activity.handler.obtainMessage();
        msg.what = 5;
        msg.obj = result;
        activity.handler.sendMessage(msg);
      } catch (Exception e) {
        // Any exception lands here, including one raised while building the message;
        // FindPasswordHandler then sets receiverActive to false.
        activity.handler.sendEmptyMessage(6);
      }
    }
}
