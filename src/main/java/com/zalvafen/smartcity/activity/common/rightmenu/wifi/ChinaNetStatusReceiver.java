/*
 * Turns broadcasts about the carrier network connection into activity updates. The success action
 * is forwarded to the activity's UI handler as message 8. The closed action resets the switch
 * button and the info panel, but only while the activity's connectState is 2.
 */
package com.zalvafen.smartcity.activity.common.rightmenu.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ChinaNetStatusReceiver extends BroadcastReceiver {
    final WifiActivity activity;

    ChinaNetStatusReceiver(WifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        //WIFI已连接
        if (intent.getAction().equals("com.haoqi.wifi.chinanet.sucess")) {
            activity.uiHandler.sendEmptyMessage(8);
        } else if (intent.getAction().equals("com.haoqi.wifi.chinanet.closed")) {
            //WIFI连接出现异常
            if (2 == activity.connectState) {
                // Resets the switch to unchosen at stage 0, sets connectState to 1 and updates the
                // panel with 2 before clicks are enabled again; any other connectState ignores the
                // broadcast.
                activity.wifiSwitchButton.setnowChoose(false);
                activity.wifiSwitchButton.setStage(0);
                activity.connectState = 1;
                activity.updateInfoPanel(2);
                activity.wifiSwitchButton.setClickable(true);
            }
        }
    }
}
