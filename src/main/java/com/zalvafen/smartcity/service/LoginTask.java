/*
 * Logs in with the URL and credentials the service already holds, then posts message 2. The
 * returned object's url field carries the logout URL and its title carries the status code.
 */
package com.zalvafen.smartcity.service;

import android.os.Message;

import com.zalvafen.smartcity.api.WlanAuthApi;
import com.zalvafen.smartcity.bean.rightmenu.MenuLink;

class LoginTask implements Runnable {
    final ConnectWIFIService service;

    LoginTask(ConnectWIFIService connectWIFIService) {
        this.service = connectWIFIService;
    }

    @Override // java.lang.Runnable
    public void run() {
        MenuLink login = WlanAuthApi.getInstance().login(this.service.loginUrl, this.service.username, this.service.password);
        Message message = this.service.handler.obtainMessage();
        // Set before the message is sent, so the handler can persist logoutUrl when it sees
        // success.
        this.service.logoutUrl = login.url;
        message.obj = login.title;
        message.what = 2;
        this.service.handler.sendMessage(message);
    }
}
