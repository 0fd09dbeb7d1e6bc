/*
 * Forwards time sync broadcasts to the activity's UI handler as message 10, with the intent's time
 * extra boxed as an Integer in obj; other actions are ignored.
 */
package com.zalvafen.smartcity.activity.common.rightmenu.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

final class TimeSyncReceiver extends BroadcastReceiver {
    final WifiActivity activity;

    TimeSyncReceiver(WifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.haoqi.timesync")) {
            Message message = activity.uiHandler.obtainMessage();
            // A missing time extra arrives as -1.
            message.obj = Integer.valueOf(intent.getIntExtra("time", -1));
            message.what = 10;
            activity.uiHandler.sendMessage(message);
        }
    }
}
