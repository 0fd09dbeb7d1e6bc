/*
 * Fetches the first page of phone search results for the activity's keyword off the UI thread,
 * passing page "0". The list goes to the handler as what 0, and any exception sends what 1.
 */
package com.zalvafen.smartcity.activity.common.index.life;

import android.os.Message;

import com.zalvafen.smartcity.api.ApiClient;

import java.util.List;

class SearchInitialTask implements Runnable {
  final LifeTelSearchActivity activity;
  
  SearchInitialTask(LifeTelSearchActivity activity) {
    this.activity = activity;
  }
  
  public void run() {
    try {
      List list = ApiClient.getInstance().searchPhoneNumbers(this.activity.keyword, "0");
      Message message = this.activity.handler.obtainMessage();
      message.what = 0;
      message.obj = list;
      this.activity.handler.sendMessage(message);
      return;
    } catch (Exception exception) {
      this.activity.handler.sendEmptyMessage(1);
      return;
    } 
  }
}
