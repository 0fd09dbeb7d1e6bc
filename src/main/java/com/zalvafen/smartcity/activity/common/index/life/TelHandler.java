/*
 * Applies the phone-directory loaders' results on the UI thread. What 0 stores the CategoryStore
 * and builds the dial menu. What 4 and what 2 pass the list to buildDialListData with true and
 * false respectively. What 1 reports a list failure, and what 3 reports no data and ends the load
 * indicator.
 */
package com.zalvafen.smartcity.activity.common.index.life;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalvafen.smartcity.bean.model.CategoryStore;

import java.util.List;

class TelHandler extends Handler {
  final LifeTelActivity activity;
  
  TelHandler(LifeTelActivity activity) {
    this.activity = activity;
  }
  
  public void handleMessage(Message msg) {
    List list;
    switch (msg.what) {
      case 3:
        Toast.makeText(this.activity.context, "暂无数据！", 1000).show();
        this.activity.onLoad(this.activity.listView);
        break;
      case 1:
        Toast.makeText(this.activity.context, "获取电话列表失败！", 1000).show();
        break;
      case 0:
        this.activity.categoryStore = (CategoryStore)msg.obj;
        this.activity.buildDialMenuList(this.activity.categoryStore);
        // Fewer than 10 entries, whether complaints here or rows in a page below, is taken as the
        // last page, so load-more stops and is disabled. Example: a page of 7 rows turns
        // pull-to-load off.
        if (this.activity.categoryStore != null && this.activity.categoryStore.complaints != null && this.activity.categoryStore.complaints.size() < 10) {
          this.activity.listView.stopLoadMore();
          this.activity.listView.setPullLoadEnable(false);
        } 
        break;
      case 2:
        list = (List)msg.obj;
        this.activity.buildDialListData(list, false);
        this.activity.onLoad(this.activity.listView);
        if (list != null && list.size() < 10) {
          this.activity.listView.stopLoadMore();
          this.activity.listView.setPullLoadEnable(false);
        } 
        break;
      case 4:
        list = (List)msg.obj;
        this.activity.buildDialListData(list, true);
        break;
      default:
        break;
    } 
    super.handleMessage(msg);
  }
}
