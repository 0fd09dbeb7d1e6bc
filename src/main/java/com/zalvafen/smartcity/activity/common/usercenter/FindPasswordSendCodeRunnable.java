/*
 * Background request for a verification code sent to draftPhone, passing 2 and the stage chosen
 * with the radio buttons. The response map goes to FindPasswordHandler as message 2, and any
 * exception as message 3, which re-enables get-code.
 */
package com.zalvafen.smartcity.activity.common.usercenter;

import android.os.Message;

import com.zalvafen.smartcity.api.UserApi;

import java.util.Map;

class FindPasswordSendCodeRunnable implements Runnable {

    final UserCenterFindPasswordActivity activity;

    FindPasswordSendCodeRunnable(final UserCenterFindPasswordActivity t) {
      this.activity = t;
    }

    @Override
    public void run() {
      Map<String, Object> result;
      try {
        // draftPhone and stage are read when the thread runs, not when the button was tapped.
        result = UserApi.getInstance().requestVerificationCode(activity.draftPhone, 2,
                                                               activity.stage);

        Message msg = activity.handler.obtainMessage();
        msg.what = 2;
        msg.obj = result;
        activity.handler.sendMessage(msg);
      } catch (Exception e) {
        activity.handler.sendEmptyMessage(3);
      }
    }
}
