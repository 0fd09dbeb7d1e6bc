/*
 * Records this app's network traffic in the database when Wi-Fi is being turned off or mobile data
 * disconnects. It reads the process uid's total received plus sent bytes and stores the increase
 * since totalTraffic. The increase goes under type 2 in the Wi-Fi branch or type 1 in the mobile
 * branch, with a zero row for the other type. totalTraffic then moves to the new total.
 */
package com.zalvafen.smartcity.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.wifi.WifiManager;

import com.zalvafen.smartcity.bean.global.UserSession;

class TrafficStatsReceiver extends BroadcastReceiver {

    final SmartCityBackService service;

    TrafficStatsReceiver(SmartCityBackService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        service.lastNetworkAction = intent.getAction();

        // Rows are tagged with the session's user id, which differs from the process uid whose
        // byte counters are read.
        int uid = UserSession.getInstance().getUserId();

        if (service.lastNetworkAction.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {

            if (service.wifiManager.getWifiState() == WifiManager.WIFI_STATE_DISABLING) {
                long current = TrafficStats.getUidRxBytes(SmartCityBackService.uid) + TrafficStats.getUidTxBytes(SmartCityBackService.uid);
                // For example, totalTraffic 1,000,000 and current 1,250,000 records 250,000; the
                // int cast keeps the value only for gaps below 2^31 bytes.
                service.dbHelper.addTraffic(service.context, 2, (int) (current - SmartCityBackService.totalTraffic), uid);
                service.dbHelper.addTraffic(service.context, 1, 0, uid);
                SmartCityBackService.totalTraffic = current;
            }
        } else if (service.lastNetworkAction.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            NetworkInfo dataInfo = service.connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // The mobile network must report DISCONNECTED and the broadcast must concern the
            // mobile type, so Wi-Fi changes do not trigger this.
            if (null != dataInfo && dataInfo.getState() == NetworkInfo.State.DISCONNECTED
                    && intent.getIntExtra(ConnectivityManager.EXTRA_NETWORK_TYPE, -1) == ConnectivityManager.TYPE_MOBILE) {
                long current = TrafficStats.getUidRxBytes(SmartCityBackService.uid) + TrafficStats.getUidTxBytes(SmartCityBackService.uid);
                service.dbHelper.addTraffic(service.context, 1, (int) (current - SmartCityBackService.totalTraffic), uid);
                service.dbHelper.addTraffic(service.context, 2, 0, uid);
                SmartCityBackService.totalTraffic = current;
            }
        }
    }
}
