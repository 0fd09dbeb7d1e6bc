/*
 * Background isListenAllowed query for the register screen, which posts the Boolean as message 6,
 * or message 7 on any exception; the find-password version of this check uses 5 and 6 instead.
 */
package com.zalvafen.smartcity.activity.common.usercenter;

import android.os.Message;

import com.zalvafen.smartcity.api.ServerApi;

class RegisterCheckRunnable implements Runnable {

    final UserCenterRegisterActivity activity;

    RegisterCheckRunnable(final UserCenterRegisterActivity t) {
      this.activity = t;
    }

    @Override
    public void run() {
      Boolean result = null;
      try {
        result = ServerApi.getInstance().isListenAllowed();
        Message msg = activity.handler.obtainMessage();
        msg.what = 6;
        msg.obj = result;
        activity.handler.sendMessage(msg);
      } catch (Exception e) {
        activity.handler.sendEmptyMessage(7);
      }
    }
}
