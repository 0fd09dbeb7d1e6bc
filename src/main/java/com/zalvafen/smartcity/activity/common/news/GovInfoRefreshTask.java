/*
 * Background job that fetches 20 items relative to firstContentId with mode 0 and merges them into
 * newsList as a refresh. It posts 5 when items were added, 8 when none were, or 7 when the JSON
 * could not be parsed, and each of these paths clears isLoading.
 */
package com.zalvafen.smartcity.activity.common.news;

import android.os.Message;

import com.zalvafen.smartcity.api.NewsApi;
import com.zalvafen.smartcity.bean.news.NewsChannelData;

import org.json.JSONException;

class GovInfoRefreshTask implements Runnable {
    final NewsGovInfoListActivity activity;

    GovInfoRefreshTask(NewsGovInfoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            NewsChannelData newsData = NewsApi.getInstance().getClientNews(
                    this.activity.channelId,
                    0,
                    this.activity.firstContentId,
                    20
            );

            boolean addItems = false;
            // Only a result whose channelId equals 1 and whose pageCount is positive is merged;
            // any other result is reported as 8.
            if (newsData.channelId == 1 && newsData.pageCount > 0) {
                addItems = this.activity.fillNewsList(
                        this.activity.newsList,
                        newsData,
                        true
                );
            }

            Message msg = this.activity.handler.obtainMessage();
            msg.what = addItems ? 5 : 8;
            this.activity.handler.sendMessage(msg);
            this.activity.isLoading = false;
        } catch (JSONException e) {
            Message msg = this.activity.handler.obtainMessage();
            msg.what = 7;
            this.activity.handler.sendMessage(msg);
            this.activity.isLoading = false;
        }
    }
}
