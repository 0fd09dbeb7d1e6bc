/*
 * Shows one news channel as an XListView of maps built from NewsChannelData, with both
 * pull-to-refresh and load-more enabled. onCreate reads source, title, channelId and type from the
 * intent, creates the handler, wires the views and starts refreshRunnable on a worker thread.
 * setupList builds the list from newsData. loadMore and loadNewer record the first and last
 * content ids before starting their tasks, and addNewsItems merges a fetched batch either at the
 * end or at the front.
 */
package com.zalvafen.smartcity.activity.common.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.adapter.NewsListAdapter3;
import com.zalvafen.smartcity.bean.news.NewsChannelData;
import com.zalvafen.smartcity.bean.news.NewsItem;
import com.zalvafen.smartcity.ui.XListView;
import com.zalvafen.smartcity.utils.NewsHistory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsSingleChannelActivity extends ParentTitleActivity {

    NewsListAdapter3 adapter;
    LinearLayout loadingLayout;
    XListView listView;
    NewsChannelData newsData = null;
    List newsList;
    Handler handler;
    Context context;
    TextView titleView;

    private int channelId;
    private String title;
    private int screenWidth = 0;
    boolean isLoading = false;
    int minContentId = 0;
    int maxContentId = 0;
    String source;
    String type = "";

    /**
     * A null view is ignored; otherwise both indicators stop and the refresh time label gets the
     * current time.
     */
    final void stopRefreshing(XListView view) {
        if (view != null) {
            view.stopRefresh();
            view.stopLoadMore();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd " + "HH:mm:ss");
            view.setRefreshTime(sdf.format(new Date()));
        }
    }

    /**
     * Returns true only when newsList is not null, newsData.channelId is 1 and pageCount is
     * positive; otherwise nothing changes. The newsList parameter shadows the field, so the list
     * passed in is the one changed, and news_read is looked up in NewsHistory for each contentId.
     */
    final boolean addNewsItems(List newsList, NewsChannelData newsData,
                               boolean isRefresh) {
        boolean added = false;
        if (newsList != null && newsData.channelId == 1
                && newsData.pageCount > 0) {
            added = true;
            // Load-more appends items in the order getNewsItems returns them.
            if (!isRefresh) {
                java.util.List newList = newsData.getNewsItems();
                int j = 0;
                while (j < newList.size()) {
                    NewsItem item = (NewsItem) newList.get(j);
                    Map newsMap = new HashMap();
                    newsMap.put("cat_id", item.categoryId);
                    newsMap.put("content_id", item.contentId);
                    newsMap.put("news_date", item.date);
                    newsMap.put("news_title", item.title);
                    newsMap.put("news_description", item.description);
                    newsMap.put("news_thumb", item.thumbUrl);
                    newsMap.put("news_read", NewsHistory.isRecorded(item.contentId));
                    newsList.add(newsMap);
                    j++;
                }
            } else {
                // The choice between replacing and prepending depends on pageCount, not on the
                // number of items: pageCount 21 or more clears newsList first, 1 to 20 inserts at
                // the front.
                if (newsData.pageCount > 20) {
                    newsList.clear();
                    java.util.List newList = newsData.getNewsItems();
                    int l = 0;
                    while (l < newList.size()) {
                        NewsItem item = (NewsItem) newList.get(l);
                        Map newsMap = new HashMap();
                        newsMap.put("cat_id", item.categoryId);
                        newsMap.put("content_id", item.contentId);
                        newsMap.put("news_date", item.date);
                        newsMap.put("news_title", item.title);
                        newsMap.put("news_description",
                                item.description);
                        newsMap.put("news_thumb", item.thumbUrl);
                        newsMap.put("news_read", NewsHistory.isRecorded(item.contentId));
                        newsList.add(newsMap);
                        l++;
                    }
                } else {
                    java.util.List newList = newsData.getNewsItems();
                    // Walking from the last item down while inserting at index 0 leaves the batch
                    // at the top in its original order, e.g. items 1, 2, 3 end up as 1, 2, 3 above
                    // the old rows.
                    int i = newList.size() - 1;
                    while (i >= 0) {
                        NewsItem item = (NewsItem) newList.get(i);
                        Map newsMap = new HashMap();
                        newsMap.put("cat_id", item.categoryId);
                        newsMap.put("content_id", item.contentId);
                        newsMap.put("news_date", item.date);
                        newsMap.put("news_title", item.title);
                        newsMap.put("news_description",
                                item.description);
                        newsMap.put("news_thumb", item.thumbUrl);
                        newsMap.put("news_read", NewsHistory.isRecorded(item.contentId));
                        newsList.add(0, newsMap);
                        i--;
                    }
                }
            }
        }
        return added;
    }

    /**
     * 初始化Handler
     */
    private void initHandler() {
        handler = new ChannelHandler(this);
    }

    /**
     * 初始化栏目名称、返回按钮
     */
    private void initViews() {
        titleView = (TextView) findViewById(R.id.channel_retry);
        titleView.setOnClickListener(new ChannelRetryClickListener(this));
        loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
        ((ImageView) findViewById(R.id.channel_back)).setOnClickListener(new ChannelBackClickListener(this));
        TextView text = (TextView)findViewById(R.id.channel_title);
        text.setText(title);
    }

    final void setupList() {
        // newsData must not be null here; if toMapList returns null, no adapter, listener or list
        // view is set up.
        newsList = newsData.toMapList();
        if (newsList != null) {
            // Thumbnail size comes from the screen width: on a 1080-pixel screen w is 216 and h is
            // 162, a 4:3 box.
            int w = screenWidth / 5;
            int h = (screenWidth * 3) / 20;
            adapter = new NewsListAdapter3(this, w, h,
                    R.layout.item_news_pic2, newsList
            );
            listView = (XListView) this.findViewById(R.id.news_list);
            listView.setPullLoadEnable(true);
            listView.setPullRefreshEnable(true);
            listView.setVisibility(View.VISIBLE);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new ChannelItemClickListener(this));
            listView.setXListViewListener(new ChannelLoadListener(this));
        }
    }

    final void loadMore() {
        // With an empty list there is no id to page from, so the indicators stop and no thread
        // starts.
        if (newsList.size() <= 0) {
            stopRefreshing(listView);
        } else {
            // 取出首尾两条的contentId
            Map newsMapF = (Map) newsList.get(0);
            Map newsMapL = (Map) newsList.get(newsList.size() - 1);
            // minContentId comes from the first row and maxContentId from the last; both rows must
            // hold integer text under content_id.
            minContentId = Integer.parseInt(newsMapF.get("content_id")
                    .toString());
            maxContentId = Integer.parseInt(newsMapL.get("content_id")
                    .toString());
            // The bounds are written before Thread.start, so the new thread sees these values.
            new Thread(loadMoreRunnable).start();
        }
    }

    /**
     * Computes the same bounds as loadMore and differs only in starting loadNewerRunnable.
     */
    final void loadNewer() {
        if (newsList.size() <= 0) {
            stopRefreshing(listView);
        } else {
            Map newsMapF = (Map) newsList.get(0);
            Map newsMapL = (Map) newsList.get(newsList.size() - 1);
            minContentId = Integer.parseInt(newsMapF.get("content_id")
                    .toString());
            maxContentId = Integer.parseInt(newsMapL.get("content_id")
                    .toString());
            new Thread(loadNewerRunnable).start();
        }
    }

    /**
     * 初始化界面并启动加载数据的线程
     */
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.view_routeline);
        context = this;
        // The screen width is read once here and later sizes the thumbnails in setupList.
        screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();

        Intent intent = this.getIntent();
        source = intent.getStringExtra("source");
        title = intent.getStringExtra("title");
        // channelId is -1 when the extra is missing.
        channelId = intent.getIntExtra("channelId", -1);

        // A missing or empty type becomes the empty string, so type is never null after this.
        type = intent.getStringExtra("type");
        if (type == null || type.length() == 0)
            type = "";

        // handler and the views must exist before the load thread starts.
        initHandler();
        initViews();

        new Thread(refreshRunnable).start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with a fade-out, and the key is still passed on to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            ((Activity) context).finish();
            overridePendingTransition(0, R.anim.dialog_continue_fadeout);
        }
        return super.onKeyDown(keyCode, event);
    }

    // 加载新闻的线程
    Runnable refreshRunnable = new ChannelLoadTask(this);

    // 加载更多新闻的线程
    Runnable loadMoreRunnable = new ChannelMoreTask(this);

    /**
     * All three tasks are built at construction with this activity, and each run wraps the same
     * instance in a new Thread.
     */
    Runnable loadNewerRunnable = new ChannelRefreshTask(this);
}
