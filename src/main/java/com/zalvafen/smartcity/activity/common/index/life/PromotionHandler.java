/*
 * Applies results from the promotion loaders on the UI thread. What 1 hides the loading and empty
 * views and shows the list, and what 0 hides the loading view and calls refreshList.
 */
package com.zalvafen.smartcity.activity.common.index.life;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

class PromotionHandler extends Handler {
  final LifePromotionActivity activity;
  
  PromotionHandler(LifePromotionActivity activity) {
    this.activity = activity;
  }
  
  public void handleMessage(Message msg) {
    switch (msg.what) {
      // Other message codes change nothing here.
      default:
        break;
      case 1:
        this.activity.loadingView.setVisibility(View.GONE);
        this.activity.emptyView.setVisibility(View.GONE);
        this.activity.listView.setVisibility(View.VISIBLE);
        break;
      case 0:
        this.activity.loadingView.setVisibility(View.GONE);
        List list = (List)msg.obj;
        this.activity.refreshList();
        break;
    } 
    super.handleMessage(msg);
  }
}
