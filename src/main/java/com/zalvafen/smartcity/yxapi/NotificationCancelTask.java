/*
 * Runnable that YXEntryActivity posts with a delay to remove its share notification; the id
 * 195225787 equals the 195225782 + 5 used when posting.
 */
package com.zalvafen.smartcity.yxapi;

import android.app.NotificationManager;

class NotificationCancelTask implements Runnable {
    final YXEntryActivity activity;
    private final NotificationManager manager;

    NotificationCancelTask(YXEntryActivity activity, NotificationManager mgr) {
        this.activity = activity;
        this.manager = mgr;
    }

    @Override
    public void run() {
        if (manager != null) {
            manager.cancel(195225787); // 取消通知
        }
    }
}
