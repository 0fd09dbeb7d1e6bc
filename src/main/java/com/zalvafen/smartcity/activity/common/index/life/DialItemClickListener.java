/*
 * Places a phone call for a tapped phone-list row, reading the number from the "phone" entry of
 * that row's map in phoneList.
 */
package com.zalvafen.smartcity.activity.common.index.life;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class DialItemClickListener implements AdapterView.OnItemClickListener {
  final LifeTelActivity activity;
  
  DialItemClickListener(LifeTelActivity activity) {
    this.activity = activity;
  }
  
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int position, long paramLong) {
    // Position is shifted down by one, so tapping row 1 reads phoneList index 0.
    String phone = ((Map)this.activity.phoneList.get(position - 1)).get("phone").toString();
    Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phone));
    this.activity.startActivity(intent);
  }
}
