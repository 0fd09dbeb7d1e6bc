/*
 * Turns the Wi-Fi login broadcasts into handler codes: login success 0, login failure 1, logout
 * success 2, logout failure 3, already logged in 4, no network 5, and the last listed action 6.
 * Any action not listed sends nothing.
 */
package com.zalvafen.smartcity.activity.common.index.life;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class WifiStateReceiver extends BroadcastReceiver {
    private final LifeWifiActivity activity;

    WifiStateReceiver(LifeWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.haoqi.wifi.login.sucess")) {
            activity.uiHandler.sendEmptyMessage(0);
        } else {
            // After the success check, each remaining action is tested on its own. An intent
            // carries a single action, so at most one of these tests matches.
            if (intent.getAction().equals("com.haoqi.wifi.login.failed")) {
                activity.uiHandler.sendEmptyMessage(1);
            }

            if (intent.getAction().equals("com.haoqi.wifi.logout.sucess")) {
                activity.uiHandler.sendEmptyMessage(2);
            }

            if (intent.getAction().equals("com.haoqi.wifi.logout.failed")) {
                activity.uiHandler.sendEmptyMessage(3);
            }

            if (intent.getAction().equals("com.haoqi.wifi.haslogined")) {
                activity.uiHandler.sendEmptyMessage(4);
            }

            if (intent.getAction().equals("com.haoqi.wifi.nonet")) {
                activity.uiHandler.sendEmptyMessage(5);
            }

            if (intent.getAction().equals("com.haoqi.nochinanet")) {
                activity.uiHandler.sendEmptyMessage(6);
            }
        }
    }
}
