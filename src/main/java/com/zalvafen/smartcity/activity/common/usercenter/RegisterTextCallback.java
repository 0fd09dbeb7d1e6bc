/*
 * Callback that puts a received string into the register screen's code field, the counterpart of
 * FindPasswordTextCallback.
 */
package com.zalvafen.smartcity.activity.common.usercenter;

import com.zalvafen.smartcity.utils.ResultCallback;

class RegisterTextCallback implements ResultCallback {

    final UserCenterRegisterActivity activity;

    RegisterTextCallback(final UserCenterRegisterActivity t) {
      this.activity = t;
    }

    @Override
    public void onResult(String result) {
      activity.codeEdit.setText(result);
    }
}
