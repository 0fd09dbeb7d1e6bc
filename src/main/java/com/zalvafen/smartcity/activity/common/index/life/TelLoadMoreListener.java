/*
 * Gates load-more requests on isLoading. A request made while a load is running is dropped;
 * otherwise the flag is set and loadMore runs. Refresh does nothing.
 */
package com.zalvafen.smartcity.activity.common.index.life;

import com.zalvafen.smartcity.ui.XListViewListener;

class TelLoadMoreListener implements XListViewListener {
  final LifeTelActivity activity;
  
  TelLoadMoreListener(LifeTelActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onRefresh() {}
  
  @Override
  public void onLoadMore() {
    if (!this.activity.isLoading) {
      this.activity.isLoading = true;
      this.activity.loadMore();
    } 
  }
}
