package com.zalvafen.smartcity.activity.common.index.life;

import android.os.Message;

import com.zalvafen.smartcity.api.ApiClient;
import com.zalvafen.smartcity.bean.model.CategoryStore;

class TelDetailTask implements Runnable {
  final LifeTelActivity activity;
  
  TelDetailTask(LifeTelActivity activity) {
    this.activity = activity;
  }
  
  /**
   * Fetches the channel group for groupId off the main thread. It posts 0 with the CategoryStore
   * on success, or 1 on any exception.
   */
  public void run() {
    try {
      CategoryStore categoryStore = ApiClient.getInstance().getChannelGroup(this.activity.groupId);
      Message message = this.activity.handler.obtainMessage();
      message.what = 0;
      message.obj = categoryStore;
      this.activity.handler.sendMessage(message);
      return;
    } catch (Exception exception) {
      this.activity.handler.sendEmptyMessage(1);
      return;
    } 
  }
}
