/*
 * Checks whether the plugin package is installed, stores unionPayState or fallbackPayState as
 * currentPayState, and then always posts message 0 so the given handler can act on that choice.
 */
package com.zalvafen.smartcity.open;

import android.os.Handler;

import com.zalvafen.smartcity.utils.AppInstallChecker;

class UnionPayCheckTask implements Runnable {
    final PayMainActivity activity;
    private final Handler        handler;

    UnionPayCheckTask(PayMainActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        boolean installed = AppInstallChecker.isPackageInstalled(this.activity, "com.unionpay.uppay");
        if (installed) {
            this.activity.currentPayState = this.activity.unionPayState;
        } else {
        	this.activity.currentPayState = this.activity.fallbackPayState;
        }

        this.handler.sendEmptyMessage(0);
    }
}
