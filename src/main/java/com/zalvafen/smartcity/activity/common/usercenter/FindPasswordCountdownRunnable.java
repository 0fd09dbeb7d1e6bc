/*
 * One countdown tick: it decrements the activity's countdown and posts message 4, so
 * FindPasswordHandler redraws the seconds or, once the count reaches 0, re-enables get-code.
 */
package com.zalvafen.smartcity.activity.common.usercenter;

class FindPasswordCountdownRunnable implements Runnable {

    final UserCenterFindPasswordActivity activity;

    FindPasswordCountdownRunnable(final UserCenterFindPasswordActivity t) {
      this.activity = t;
    }

    @Override
    public void run() {
      activity.countdown -= 1;
      activity.handler.sendEmptyMessage(4);
    }
}
