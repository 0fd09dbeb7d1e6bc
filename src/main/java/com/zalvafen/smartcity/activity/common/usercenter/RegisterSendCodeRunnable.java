/*
 * Background request for a registration verification code to the number in unusedText, passing 1
 * and 1. The result map is posted to the register screen's handler as message 0, and any exception
 * as message 1.
 */
package com.zalvafen.smartcity.activity.common.usercenter;

import android.os.Message;

import com.zalvafen.smartcity.api.UserApi;

import java.util.Map;

class RegisterSendCodeRunnable implements Runnable {
    final UserCenterRegisterActivity activity;

    RegisterSendCodeRunnable(final UserCenterRegisterActivity t) {
      this.activity = t;
    }

      @Override
      public void run() {
        Map<String, Object> result;
        try {
          result = UserApi.getInstance().requestVerificationCode(activity.unusedText, 1, 1);
          Message msg = activity.handler.obtainMessage();
          msg.what = 0;
          msg.obj = result;
          activity.handler.sendMessage(msg);

        } catch (Exception e) {
          activity.handler.sendEmptyMessage(1);
        }
      }
}
