/*
 * Callback that writes a received string into the find-password screen's code input, replacing
 * whatever was typed there.
 */
package com.zalvafen.smartcity.activity.common.usercenter;

import com.zalvafen.smartcity.utils.ResultCallback;

class FindPasswordTextCallback implements ResultCallback {

    final UserCenterFindPasswordActivity activity;

    FindPasswordTextCallback(final UserCenterFindPasswordActivity t) {
      this.activity = t;
    }

    @Override
    public void onResult(String result) {
      activity.codeInput.setText(result);
    }
}
