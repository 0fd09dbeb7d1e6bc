/*
 * Reacts to connectivity broadcasts for PushService: a connected networkInfo extra triggers
 * keepAlive. Otherwise any open session is disconnected, its pending reconnect cancelled and the
 * session cleared.
 */
package com.zalvafen.smartcity.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

class NetworkChangeReceiver extends BroadcastReceiver {
    final PushService service;

    NetworkChangeReceiver(PushService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkInfo info = intent.getParcelableExtra("networkInfo");
        boolean networkAvailable = info != null && info.isConnected();
        if(networkAvailable){
            service.keepAlive();
        }else{
            if(service.session!=null){
                service.session.disconnect();
                service.cancelReconnect();
                // Clearing the session lets the null check skip later offline broadcasts.
                service.session = null;
            }
        }
    }
}
