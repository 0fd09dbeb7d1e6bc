/*
 * Dialog confirm action: switches mobile data off and flags this in ISRECOVERYCDMA for
 * WifiRecoveryTask to undo. It then restarts the progress animation and, two seconds later, asks
 * the activity to connect Wi-Fi.
 */
package com.zalvafen.smartcity.activity.common.index.life;

import android.content.DialogInterface;
import android.widget.Toast;

class WifiDisconnectClickListener implements DialogInterface.OnClickListener {
    /**
     * Package-visible so that WifiDisconnectDelayTask can reach the activity through this
     * listener.
     */
    final LifeWifiActivity activity;

    WifiDisconnectClickListener(LifeWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.setMobileDataEnabled(activity.context, false);
        activity.prefs.putString("ISRECOVERYCDMA", "TRUE");
        activity.mobileDataOn = false;
        activity.startScheduler();
        // loginState 0 lets case 9 show the animated stage instead of a fixed one.
        activity.loginState = 0;
        activity.countingDown = false;
        activity.scanIntervalMs = 350;
        activity.setStatusText(2);
        activity.uiHandler.postDelayed(new WifiDisconnectDelayTask(this), 2000L);
        Toast.makeText(activity.context, "断开移动网络状态", 500).show();
    }
}
