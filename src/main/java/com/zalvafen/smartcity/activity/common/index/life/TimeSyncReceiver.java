/*
 * Forwards a time-sync broadcast to the activity's uiHandler as what 10, with the time extra as an
 * Integer in obj. A missing extra arrives as -1, and other actions are ignored.
 */
package com.zalvafen.smartcity.activity.common.index.life;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

final class TimeSyncReceiver extends BroadcastReceiver {
  final LifeWifiActivity activity;
  
  TimeSyncReceiver(LifeWifiActivity activity) {
    this.activity = activity;
  }
  
  public void onReceive(Context paramContext, Intent intent) {
    if (intent.getAction().equals("com.haoqi.timesync")) {
      int time = intent.getIntExtra("time", -1);
      Message message = this.activity.uiHandler.obtainMessage();
      message.obj = Integer.valueOf(time);
      message.what = 10;
      this.activity.uiHandler.sendMessage(message);
    } 
  }
}
