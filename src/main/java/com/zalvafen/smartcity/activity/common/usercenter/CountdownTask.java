package com.zalvafen.smartcity.activity.common.usercenter;

/**
 * 注册页面倒计时，每秒减一并通知Handler（what 2）刷新提示。
 */
class CountdownTask implements Runnable {

    final UserCenterRegisterActivity activity;

    CountdownTask(final UserCenterRegisterActivity t) {
      this.activity = t;
    }

    @Override
    public void run() {
      activity.countdownMax -= 1;
      activity.handler.sendEmptyMessage(2);
    }
}
