/*
 * Translates WiFi login and logout broadcasts into UI handler messages for the activity: login
 * success 0, login failure 1, logout success 2, logout failure 3, already logged in 4, no network
 * 5 and the carrier-network-absent action 6.
 */
package com.zalvafen.smartcity.activity.common.rightmenu.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class LoginResultReceiver extends BroadcastReceiver {
    final WifiActivity activity;

    LoginResultReceiver(WifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        //连接wifi登陆成功
        if (intent.getAction().equals("com.haoqi.wifi.login.sucess")) {
            activity.uiHandler.sendEmptyMessage(0);
        } else {
            // The actions are distinct strings, so one broadcast posts at most one message, and an
            // action that matches none of them posts nothing; a null action makes the equals call
            // throw.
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
