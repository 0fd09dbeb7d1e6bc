/*
 * Uploads the stored used time for the current user and maps the result to handler messages: 1
 * becomes 21, 0 becomes 22, -1 becomes 23, and any other value posts nothing. ConnectHandler acts
 * only on 21, by marking the time as sent and clearing it.
 */
package com.zalvafen.smartcity.service;

import com.zalvafen.smartcity.api.WifiApi;

class TimeUsedTask implements Runnable {
    final ConnectWIFIService service;

    TimeUsedTask(ConnectWIFIService connectWIFIService) {
        this.service = connectWIFIService;
    }

    @Override // java.lang.Runnable
    public void run() {
        WifiApi wifiApi = WifiApi.getInstance();
        String timeUsed = this.service.preferences.getString("WIFITIMEUSED");
        int reportResult = wifiApi.reportWifiUsed(this.service.token, this.service.username, timeUsed);
        if (1 == reportResult) {
            this.service.handler.sendEmptyMessage(21);
        } else if (reportResult == 0) {
            this.service.handler.sendEmptyMessage(22);
        } else if (-1 == reportResult) {
            this.service.handler.sendEmptyMessage(23);
        }
    }
}
