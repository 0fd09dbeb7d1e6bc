/*
 * Drives the network login flow for ConnectWIFIService. Each worker Runnable posts a numbered
 * message here, and this handler either starts the next worker on a new thread or broadcasts the
 * outcome and shows a toast. The order is: message 0 starts URL resolution, 1 starts login, 2 and
 * 3 judge the login and logout status codes, 4 handles a probe that found the network already
 * open, 5 reports no network, and 21 clears the stored used time. All state lives in fields and
 * preferences on the service, so a worker must set them before it posts.
 */
package com.zalvafen.smartcity.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ConnectHandler extends Handler {
    /**
     * The service whose fields, preferences and Runnables every branch reads and writes.
     */
    final ConnectWIFIService service;

    ConnectHandler(ConnectWIFIService connectWIFIService) {
        this.service = connectWIFIService;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                new Thread(this.service.resolveUrlTask).start();
                break;
            case 1:
                new Thread(this.service.loginTask).start();
                break;
            case 2:
                // The login worker puts the server's status text in obj. Only "50" counts as
                // success; any other value, including null, takes the failure branch.
                String loginStatus = (String) message.obj;
                if (!"50".equals(loginStatus)) {
                    // On failure nothing is saved and the timer is not started; only the broadcast
                    // and toast happen.
                    Intent loginFailed = new Intent("com.haoqi.wifi.login.failed");
                    this.service.sendBroadcast(loginFailed);
                    Toast.makeText(this.service.context, "\u767b\u5f55\u5931\u8d25", 500).show();
                    break;
                } else {
                    // Saving the logout URL lets LogoutTask reuse it. Saving the username lets
                    // message 4 tell whether the same user is already online.
                    this.service.preferences.putString("logouturl", this.service.logoutUrl);
                    this.service.preferences.putString("preusername", this.service.pendingUsername);
                    // A fresh session starts the usage timer at 0.
                    TimerService.requestStart(this.service.context, 0);
                    Intent loginSucceeded = new Intent("com.haoqi.wifi.login.sucess");
                    // A stored "NO" means an earlier used time is still unreported, so it is
                    // uploaded now. TimeUsedTask answers with message 21 when the upload succeeds.
                    if (this.service.preferences.getString("WIFITIUPDATESTATUS").equals("NO")) {
                        new Thread(this.service.timeUsedTask).start();
                    }
                    this.service.sendBroadcast(loginSucceeded);
                    Toast.makeText(this.service.context, "\u767b\u5f55\u6210\u529f", 500).show();
                    break;
                }
            case 3:
                // Logout counts as successful only on status "150", and only then is the timer
                // cancelled.
                if ("150".equals((String) message.obj)) {
                    TimerService.requestCancel(this.service.context);
                    Intent logoutSucceeded = new Intent("com.haoqi.wifi.logout.sucess");
                    this.service.sendBroadcast(logoutSucceeded);
                    Toast.makeText(this.service.context, "\u6ce8\u9500\u6210\u529f", 500).show();
                    break;
                } else {
                    Intent logoutFailed = new Intent("com.haoqi.wifi.logout.failed");
                    this.service.sendBroadcast(logoutFailed);
                    Toast.makeText(this.service.context, "\u6ce8\u9500\u5931\u8d25", 500).show();
                    break;
                }
            case 4:
                // If the current username is non-null and differs from the last one saved,
                // LogoutTask ends the old session and its status returns as message 3. A null or
                // matching username resumes the timer instead.
                if (this.service.username != null && !this.service.username.equals(this.service.preferences.getString("preusername"))) {
                    new Thread(this.service.logoutTask).start();
                    break;
                } else {
                    // Resumes from the stored value only when the status is "NO" and the value is
                    // non-empty. For example, "NO" with "120" restarts at 120, while "YES" or an
                    // empty value restarts at 0.
                    int usedTime = (!this.service.preferences.getString("WIFITIUPDATESTATUS").equals("NO") || this.service.preferences.getString("WIFITIMEUSED").equals("")) ? 0 : Integer.parseInt(this.service.preferences.getString("WIFITIMEUSED"));
                    TimerService.requestStart(this.service.context, usedTime);
                    Intent alreadyLoggedIn = new Intent("com.haoqi.wifi.haslogined");
                    this.service.sendBroadcast(alreadyLoggedIn);
                    Toast.makeText(this.service.context, "\u5df2\u7ecf\u767b\u5f55\u8fc7\u4e86", 500).show();
                    break;
                }
            case 5:
                Intent noNetwork = new Intent("com.haoqi.wifi.nonet");
                this.service.sendBroadcast(noNetwork);
                break;
            case 21:
                // After a successful report the time is marked as sent and cleared, so the next
                // login does not upload it again.
                this.service.preferences.putString("WIFITIUPDATESTATUS", "YES");
                this.service.preferences.putString("WIFITIMEUSED", "");
                break;
            default:
                break;
        }
    }
}
