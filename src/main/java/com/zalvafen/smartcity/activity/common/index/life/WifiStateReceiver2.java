/*
 * Reacts to network connection broadcasts for LifeWifiActivity. A success action posts what 8 to
 * uiHandler. A closed action acts only while connectState is 2: it resets the wifi button, sets
 * connectState to 1, updates the views for state 2 and makes the button clickable again.
 */
package com.zalvafen.smartcity.activity.common.index.life;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class WifiStateReceiver2 extends BroadcastReceiver {
  final LifeWifiActivity activity;
  
  WifiStateReceiver2(LifeWifiActivity activity) {
    this.activity = activity;
  }
  
  public void onReceive(Context paramContext, Intent intent) {
    String action = intent.getAction();
    if (action.equals("com.haoqi.wifi.chinanet.sucess")) {
      this.activity.uiHandler.sendEmptyMessage(8);
      return;
    } 
    if (action.equals("com.haoqi.wifi.chinanet.closed")) {
      if (2 == this.activity.connectState) {
        this.activity.wifiButton.setnowChoose(false);
        this.activity.wifiButton.setStage(0);
        this.activity.connectState = 1;
        this.activity.updateViewsForState(2);
        this.activity.wifiButton.setClickable(true);
      } 
    } 
  }
}
