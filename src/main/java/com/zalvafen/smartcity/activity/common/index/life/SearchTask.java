/*
 * Loads the page of search results for keyword at pageIndex and posts it as what 2, or as what 3
 * on a JSON parse error. Only JSONException is caught.
 */
package com.zalvafen.smartcity.activity.common.index.life;

import android.os.Message;

import com.zalvafen.smartcity.api.ApiClient;

import java.util.List;

import org.json.JSONException;

class SearchTask implements Runnable {
  final LifeTelSearchActivity activity;
  
  SearchTask(LifeTelSearchActivity activity) {
    this.activity = activity;
  }
  
  public void run() {
    try {
      List list = ApiClient.getInstance().searchPhoneNumbers(this.activity.keyword, this.activity.pageIndex);
      Message message = this.activity.handler.obtainMessage();
      message.what = 2;
      message.obj = list;
      this.activity.handler.sendMessage(message);
      // Clearing isLoading in both paths lets another page request start.
      this.activity.isLoading = false;
      return;
    } catch (JSONException jSONException) {
      this.activity.handler.sendEmptyMessage(3);
      this.activity.isLoading = false;
      return;
    } 
  }
}
