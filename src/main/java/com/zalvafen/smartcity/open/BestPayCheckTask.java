/*
 * Checks whether the wallet package is installed and records the answer on the activity as one of
 * its two state objects. It then posts message 0 to the given handler so it can act on
 * bestPayState. Nothing is stored or posted when bestPayInstalledFlag is already true.
 */
package com.zalvafen.smartcity.open;

import android.os.Handler;

import com.zalvafen.smartcity.utils.AppInstallChecker;

class BestPayCheckTask implements Runnable {
    final PayMainActivity activity;
    private final Handler        handler;

    BestPayCheckTask(PayMainActivity activity, Handler handler) {
    	this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        activity.bestPayInstalled = AppInstallChecker.isPackageInstalled(activity, "com.chinatelecom.bestpayclientlite");
        // Both branches require bestPayInstalledFlag to be false, the value PayTypeThread stores
        // from its own earlier install check.
        if (!activity.bestPayInstalledFlag && activity.bestPayInstalled) {
        	activity.bestPayState = activity.installedState;
            handler.sendEmptyMessage(0);
        } else if (!activity.bestPayInstalledFlag && !activity.bestPayInstalled) {
        	activity.bestPayState = activity.notInstalledState;
            handler.sendEmptyMessage(0);
        }

    }
}
