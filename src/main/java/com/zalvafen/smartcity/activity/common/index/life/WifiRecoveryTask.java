/*
 * Turns mobile data back on and sets ISRECOVERYCDMA to FALSE, clearing the flag that
 * WifiDisconnectClickListener sets when it switches data off.
 */
package com.zalvafen.smartcity.activity.common.index.life;

import com.zalvafen.smartcity.utils.PreferenceStore;

class WifiRecoveryTask implements Runnable {
    private final LifeWifiActivity activity;

    WifiRecoveryTask(LifeWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setMobileDataEnabled(activity.context, true);
        PreferenceStore.getInstance(activity.context).putString("ISRECOVERYCDMA", "FALSE");
    }
}
