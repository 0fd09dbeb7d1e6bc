package com.zalvafen.smartcity.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Stops the timer when Wi-Fi turns off, disconnects, or connects to any SSID other than the
 * expected one.
 */
final class WifiStateReceiver extends BroadcastReceiver {
    final TimerService service;

    WifiStateReceiver(TimerService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
            int WifiState = intent.getIntExtra("EXTRA_WIFI_STATE", 1);
            int preWifiState = intent.getIntExtra("EXTRA_PREVIOUS_WIFI_STATE ", 3);
            // The decision uses the manager's current state rather than the intent extras.
            if (WifiManager.WIFI_STATE_DISABLED == service.wifiManager.getWifiState()) {
                service.stopTimer();
                // Returning here skips the network-state check below.
                return;
            }
        }

        if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
            WifiInfo wifiInfo = service.wifiManager.getConnectionInfo();
            NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (!networkInfo.isConnected()) {
                service.stopTimer();
            } else {
                // The SSID may come quoted or bare, so both forms are accepted. A null SSID also
                // stops the timer.
                if (null == wifiInfo.getSSID() || (!wifiInfo.getSSID().equals("\"ChinaNet\"") && !wifiInfo.getSSID().equals("ChinaNet"))) {
                    service.stopTimer();
                }
            }
        }
    }
}
