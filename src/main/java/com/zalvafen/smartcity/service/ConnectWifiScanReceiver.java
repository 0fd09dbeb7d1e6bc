/*
 * Handles a Wi-Fi scan-results broadcast for ConnectWIFIService by looking for the target SSID
 * with a signal above -90 dBm. When it finds one, it reuses a matching saved configuration or adds
 * a new one, then enables it. The service's scanned flag makes later broadcasts do nothing once a
 * non-empty result list has been processed. If nothing matches, it shows a short toast and
 * broadcasts com.haoqi.nochinanet.
 */
package com.zalvafen.smartcity.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.widget.Toast;

import java.util.List;

final class ConnectWifiScanReceiver extends BroadcastReceiver {
    final ConnectWIFIService service;

    ConnectWifiScanReceiver(ConnectWIFIService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        service.scanResults = service.wifiManager.getScanResults();
        if (service.scanResults != null && !service.scanned) {
            for (ScanResult scanResult : service.scanResults) {
                // The flag is set inside the loop, so an empty result list leaves scanned false:
                // the toast and broadcast still fire, and the next scan is examined again.
                service.scanned = true;
                int level = scanResult.level;
				
                // 发现指定连接并且信号不是很弱！对其进行连接
                if ((scanResult.SSID.equals(service.targetSsid) || scanResult.SSID.equals("\"" + service.targetSsid + "\"")) && scanResult.level> -90) {

                    if (service.wifiManager.getConnectionInfo() != null) {
                        // Saves the id of the network connected before switching into the service.
                        service.connectedNetworkId = service.wifiManager.getConnectionInfo().getNetworkId();
                    }

                    List<WifiConfiguration> existing = service.wifiManager.getConfiguredNetworks();

                    int netId = -1;

                    // Every saved configuration is checked, bare or quoted, so if several match,
                    // the last one's networkId is used.
                    for (int i = 0; i < existing.size(); i++) {
                        WifiConfiguration wc = existing.get(i);
                        if (wc.SSID.equals(service.targetSsid) || wc.SSID.equals("\"" + service.targetSsid + "\"")) {
                            netId = existing.get(i).networkId;
                        }
                    }

                    // 如果已经存在，则不用增加网络
                    if (-1 == netId) {
                        WifiConfiguration config = service.buildConfiguration(service.targetSsid);
                        netId = service.wifiManager.addNetwork(config);
                    }

                    //激活网络
                    service.wifiManager.enableNetwork(netId, true);

                    // Returning here skips the not-found toast and broadcast below.
                    return;
                }
            }
            Toast.makeText(context, "附近没找到电信的WIFI！！", Toast.LENGTH_SHORT).show();
            service.sendBroadcast(new Intent("com.haoqi.nochinanet"));

        }
    }
}
