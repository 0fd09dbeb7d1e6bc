/*
 * Fetches a captcha key and then its image through the activity's cacheUtil, stores both on the
 * activity, and reports 0 to the given handler on success or 1 otherwise.
 */
package com.zalvafen.smartcity.activity.common.rightmenu.account;

import android.os.Handler;

/**
 * 图片加载任务
 */
class AccountImageLoadTask implements Runnable {

    private final Handler handler;

    final AccountUtilAddOrQueryActivity activity;

    AccountImageLoadTask(AccountUtilAddOrQueryActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        activity.captchaKey = activity.cacheUtil.getCaptchaKey();
        // A null or empty key skips the image fetch and reports failure at once.
        if (activity.captchaKey != null && activity.captchaKey.length() > 0) {
            activity.captchaBitmap = activity.cacheUtil.getCaptchaImage(activity.captchaKey, "");
            if (activity.captchaBitmap != null) {
                handler.sendEmptyMessage(0);
            } else {
                handler.sendEmptyMessage(1);
            }
        } else {
            handler.sendEmptyMessage(1);
        }
    }
}
