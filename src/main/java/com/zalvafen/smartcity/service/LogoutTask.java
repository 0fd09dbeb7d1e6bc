/*
 * Sends the logout query on a worker thread and posts the returned status as message 3 for
 * ConnectHandler to judge.
 */
package com.zalvafen.smartcity.service;

import android.os.Message;

import com.zalvafen.smartcity.api.WlanAuthApi;

class LogoutTask implements Runnable {
    final ConnectWIFIService service;

    LogoutTask(ConnectWIFIService connectWIFIService) {
        this.service = connectWIFIService;
    }

    @Override // java.lang.Runnable
    public void run() {
        WlanAuthApi wlanAuthApi = WlanAuthApi.getInstance();
        String storedLogoutUrl = this.service.preferences.getString("logouturl");
        // A logout URL saved by an earlier successful login overrides the in-memory field. An
        // empty stored value keeps the field that LoginTask set.
        if (!storedLogoutUrl.equals("")) {
            this.service.logoutUrl = storedLogoutUrl;
        }
        String status = wlanAuthApi.queryStatus(this.service.logoutUrl);
        Message message = this.service.handler.obtainMessage();
        message.obj = status;
        message.what = 3;
        this.service.handler.sendMessage(message);
    }
}
