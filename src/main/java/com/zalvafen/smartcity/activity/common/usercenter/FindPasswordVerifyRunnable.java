/*
 * Background check of draftCode against draftPhone through UserApi. The response map goes to
 * FindPasswordHandler as message 0, which opens the new-password screen when status is 0, and any
 * exception goes as message 1.
 */
package com.zalvafen.smartcity.activity.common.usercenter;

import android.os.Message;

import com.zalvafen.smartcity.api.UserApi;

import java.util.Map;

class FindPasswordVerifyRunnable implements Runnable {

    final UserCenterFindPasswordActivity activity;

    FindPasswordVerifyRunnable(final UserCenterFindPasswordActivity t) {
      this.activity = t;
    }

    @Override
    public void run() {
      Map<String, Object> result;
      try {
        result = UserApi.getInstance().checkVerificationCode(activity.draftPhone, activity.draftCode);

        Message msg = activity.handler.obtainMessage();
        msg.what = 0;
        msg.obj = result;
        activity.handler.sendMessage(msg);
      } catch (Exception e) {
        activity.handler.sendEmptyMessage(1);
      }
    }
}
