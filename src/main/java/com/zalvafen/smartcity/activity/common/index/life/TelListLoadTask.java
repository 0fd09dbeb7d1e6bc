/*
 * Fetches the page of phone numbers for categoryId at pageIndex off the UI thread. It posts the
 * list as what 2, or what 3 on a JSON parse error, and only JSONException is caught.
 */
package com.zalvafen.smartcity.activity.common.index.life;

import android.os.Message;

import com.zalvafen.smartcity.api.ApiClient;

import java.util.List;

import org.json.JSONException;

class TelListLoadTask implements Runnable {
  final LifeTelActivity activity;
  
  TelListLoadTask(LifeTelActivity activity) {
    this.activity = activity;
  }
  
  public void run() {
    try {
      List list = ApiClient.getInstance().getPhoneNumbers(this.activity.categoryId, this.activity.pageIndex);
      Message message = this.activity.handler.obtainMessage();
      message.what = 2;
      message.obj = list;
      this.activity.handler.sendMessage(message);
      // isLoading is cleared in both paths so TelLoadMoreListener accepts the next load-more
      // request.
      this.activity.isLoading = false;
      return;
    } catch (JSONException jSONException) {
      this.activity.handler.sendEmptyMessage(3);
      this.activity.isLoading = false;
      return;
    } 
  }
}
