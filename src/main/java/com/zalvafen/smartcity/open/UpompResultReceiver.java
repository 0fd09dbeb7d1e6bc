/*
 * Receives the payment app's reply broadcast, parses its "xml" extra with XmlParser and posts the
 * result to checkHandler as message 1. A parse failure is swallowed, so nothing is posted for that
 * reply.
 */
package com.zalvafen.smartcity.open;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalvafen.smartcity.utils.XmlParser;

class UpompResultReceiver extends BroadcastReceiver {
    final PayMainActivity activity;

    UpompResultReceiver(PayMainActivity activity) {
    	this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String xml = intent.getExtras().getString("xml");

        try {
            Object result = XmlParser.parse(xml);
            activity.checkHandler.obtainMessage(1, result).sendToTarget();
        } catch (Exception e) {
        }

    }
}
