/*
 * Dialog cancel action: returns the Wi-Fi button to idle stage 0, pressable and not clicked, the
 * same reset the handler applies after a failed login.
 */
package com.zalvafen.smartcity.activity.common.index.life;

import android.content.DialogInterface;

class WifiCancelClickListener implements DialogInterface.OnClickListener {
    private final LifeWifiActivity activity;

    WifiCancelClickListener(LifeWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.wifiButton.setpressable(true);
        activity.wifiButton.setStage(0);
        activity.wifiButton.setclickstatus(false);
    }
}
