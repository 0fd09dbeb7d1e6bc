/*
 * Loads the first page of phone numbers for the current category selection off the UI thread. It
 * posts the list to the handler as what 4, or what 3 on any exception.
 */
package com.zalvafen.smartcity.activity.common.index.life;

import android.os.Message;

import com.zalvafen.smartcity.api.ApiClient;

import java.util.List;

class TelCategoryListTask implements Runnable {
  final LifeTelActivity activity;
  
  TelCategoryListTask(LifeTelActivity activity) {
    this.activity = activity;
  }
  
  public void run() {
    try {
      ApiClient zhihuiApiClient = ApiClient.getInstance();
      List list;
      // A minor id of "-1" means no subcategory is chosen, so categoryId becomes the major
      // category's subcategory ids from categoryStore. Otherwise the chosen minor id is used.
      if (this.activity.minorCategoryId.equals("-1")) {
        this.activity.categoryId = this.activity.categoryStore.getSubCategoryIds(this.activity.majorCategoryId);
        list = zhihuiApiClient.getPhoneNumbers(this.activity.categoryId, "0");
      } else {
        this.activity.categoryId = this.activity.minorCategoryId;
        list = zhihuiApiClient.getPhoneNumbers(this.activity.categoryId, "0");
      } 
      Message message = this.activity.handler.obtainMessage();
      message.what = 4;
      message.obj = list;
      this.activity.handler.sendMessage(message);
      this.activity.isLoading = false;
      return;
    } catch (Exception exception) {
      this.activity.handler.sendEmptyMessage(3);
      return;
    } 
  }
}
