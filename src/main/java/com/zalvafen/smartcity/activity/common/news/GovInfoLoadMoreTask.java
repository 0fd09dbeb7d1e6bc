/*
 * Background job that fetches 20 items relative to lastContentId, appends them through
 * fillNewsList and reports the outcome to the activity's handler as message 6 when items were
 * added, 8 when none were, or 7 on a JSON error.
 */
package com.zalvafen.smartcity.activity.common.news;

import android.os.Message;

import com.zalvafen.smartcity.api.NewsApi;
import com.zalvafen.smartcity.bean.news.NewsChannelData;

import org.json.JSONException;

class GovInfoLoadMoreTask implements Runnable {
    final NewsGovInfoListActivity activity;

    GovInfoLoadMoreTask(NewsGovInfoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // Passes 1 and lastContentId, where GovInfoRefreshTask passes 0 and firstContentId.
            NewsChannelData newsData = NewsApi.getInstance().getClientNews(this.activity.channelId, 1, this.activity.lastContentId, 20);
            boolean added = false;
            if (newsData.channelId == 1 && newsData.pageCount > 0) {
                added = this.activity.fillNewsList(this.activity.newsList, newsData, false);
            }

            Message msg = this.activity.handler.obtainMessage();
            msg.what = added ? 6 : 8;
            this.activity.handler.sendMessage(msg);
            // isLoading is cleared on the success and JSON-error paths alike, after the message is
            // sent.
            this.activity.isLoading = false;
        } catch (JSONException e) {
            Message msg = this.activity.handler.obtainMessage();
            msg.what = 7;
            this.activity.handler.sendMessage(msg);
            this.activity.isLoading = false;
        }
    }
}
