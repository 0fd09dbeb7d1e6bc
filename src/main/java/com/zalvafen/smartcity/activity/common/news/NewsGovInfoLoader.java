package com.zalvafen.smartcity.activity.common.news;

import android.os.Message;

import com.zalvafen.smartcity.api.NewsApi;

/**
 * Fetches the channel list off the UI thread and posts message 0, also when the fetch throws.
 */
class NewsGovInfoLoader implements Runnable {
  final NewsGovInfoListActivity activity;

  NewsGovInfoLoader(NewsGovInfoListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    try {
      NewsApi newsApi = NewsApi.getInstance();

      this.activity.newsData = newsApi.getClientNews(this.activity.channelId, 1, 0, 20);
      Message msgObject = this.activity.handler.obtainMessage();
      msgObject.what = 0;
      this.activity.handler.sendMessage(msgObject);
    } catch (Exception thrownErr) {
      // The list is still set up, empty, so the screen stops waiting for it.
      this.activity.handler.sendEmptyMessage(0);
    }
  }
}
