/*
 * Turns the redirect URL found by FetchUrlTask into the login URL. A null result is reported as no
 * network (message 5); otherwise message 1 starts LoginTask.
 */
package com.zalvafen.smartcity.service;

import com.zalvafen.smartcity.api.WlanAuthApi;

class ResolveUrlTask implements Runnable {
    final ConnectWIFIService service;

    ResolveUrlTask(ConnectWIFIService connectWIFIService) {
        this.service = connectWIFIService;
    }

    @Override // java.lang.Runnable
    public void run() {
        WlanAuthApi wlanAuthApi = WlanAuthApi.getInstance();
        this.service.loginUrl = wlanAuthApi.fetchLoginUrl(this.service.redirectUrl);
        if (this.service.loginUrl == null) {
            this.service.handler.sendEmptyMessage(5);
        } else {
            this.service.handler.sendEmptyMessage(1);
        }
    }
}
