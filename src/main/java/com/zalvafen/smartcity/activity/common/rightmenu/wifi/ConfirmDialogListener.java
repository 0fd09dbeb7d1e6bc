/*
 * Dialog button handler that ignores which button was pressed and always puts the activity's
 * switch button back to a pressable stage 0 with its click status cleared.
 */
package com.zalvafen.smartcity.activity.common.rightmenu.wifi;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final WifiActivity activity;

    ConfirmDialogListener(WifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.wifiSwitchButton.setpressable(true);
        activity.wifiSwitchButton.setStage(0);
        activity.wifiSwitchButton.setclickstatus(false);
    }
}
