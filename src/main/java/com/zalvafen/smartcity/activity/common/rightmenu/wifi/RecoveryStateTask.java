/*
 * Turns mobile data back on through the activity, then stores ISRECOVERYCDMA as FALSE, so the flag
 * is cleared only after the enable call returns.
 */
package com.zalvafen.smartcity.activity.common.rightmenu.wifi;

import com.zalvafen.smartcity.utils.PreferenceStore;

class RecoveryStateTask implements Runnable {
    final WifiActivity activity;

    RecoveryStateTask(WifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setMobileDataEnabled(activity.context, true);
        PreferenceStore.getInstance(activity.context).putString("ISRECOVERYCDMA", "FALSE");
    }
}
