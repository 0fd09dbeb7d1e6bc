/*
 * Shows the news list of one topic. onCreate reads the topic id, title and channelId; when the id
 * is present it logs a push click if a pid came with the intent and starts loadRunnable on a
 * worker thread. loadTopicData turns topicData into the adapter's map list, adds a header image
 * when the topic has one and binds a plain ListView; with no data it sends message 1 to the
 * handler instead. Back either just finishes or, when SmartCityApplication.activeFlag is false,
 * starts MainActivity first.
 */
package com.zalvafen.smartcity.activity.common.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.MainActivity;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.adapter.NewsListAdapter3;
import com.zalvafen.smartcity.bean.news.NewsChannelData;
import com.zalvafen.smartcity.utils.StatsDatabase;

import java.util.List;

public class NewsTopicNewsListActivity extends ParentTitleActivity {

    int topicId = 0;
    NewsChannelData topicData = null;
    BaseAdapter adapter;
    LinearLayout loadingLayout;
    private ListView listView;
    List newsList;
    Handler handler;
    Context context;
    TextView titleView;

    private int channelId;
    private String title;
    private ImageView headerImage;
    private TextView topTitleView;
    boolean hasHeader = false;
    private int screenWidth = 0;

    /**
     * The URL comes from topicData.channelDescription, and a null or empty value adds no header.
     * The header is 5/12 of the screen width tall, e.g. 450 pixels on a 1080-pixel screen, and
     * shows a bundled placeholder until the image loader fills it.
     */
    private void addHeaderImage(String topicImageUrl) {
        if (topicImageUrl != null && topicImageUrl != "") {
            if(topicImageUrl.length() > 0) {
                int h = (screenWidth * 5) / 12;
                ImageView imgView = new ImageView(this);
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(screenWidth, h);
                imgView.setLayoutParams(params);
                imgView.setScaleType(ImageView.ScaleType.FIT_XY);
                imgView.setVisibility(View.VISIBLE);
                imgView.setImageDrawable(getResources().getDrawable(R.drawable.news_detail));
                SmartCityApplication.imageLoader.displayImage(topicImageUrl, imgView);
                // In loadTopicData this runs before setAdapter, the order older Android versions
                // require for header views.
                listView.addHeaderView(imgView);
                hasHeader = true;
            }
        }
    }

    private void initLoadingLayout() {
        loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
    }

    private void initBackButton() {
        titleView = (TextView) findViewById(R.id.topic_retry);
        titleView.setOnClickListener(new TopicRetryClickListener(this));
    }

    private void initHandler() {
        handler = new TopicHandler(this);
    }

    Runnable loadRunnable = new TopicLoadTask(this);

    public void loadTopicData() {
        // A null topicData is reported to the handler as message 1 and nothing is bound.
        if (topicData == null) {
            handler.sendEmptyMessage(1);
        } else {
            newsList = topicData.toMapList();
            if (newsList == null) {
                Toast.makeText(context, "获取专题数据失败！", 1000).show();
            } else {
                // Thumbnails are a fifth of the screen width wide and three twentieths tall, e.g.
                // 216 by 162 on a 1080-pixel screen.
                int w = getWindowManager().getDefaultDisplay().getWidth()
                        / 5;
                int h = getWindowManager().getDefaultDisplay().getWidth()
                        * 3 / 20;
                adapter = new NewsListAdapter3(
                        context, w, h, R.layout.item_news_pic2, newsList
                         );
                // listView is looked up only here, so addHeaderImage must not run before this
                // point.
                listView = (ListView) this.findViewById(R.id.topic_news_list);
                listView.setVisibility(View.VISIBLE);
                addHeaderImage(topicData.channelDescription);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new TopicItemClickListener(this));
            }
        }
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.view_news_tesi);

        context = this;
        screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();

        findViewById(R.id.topic_back).setOnClickListener(new TopicBackClickListener(this));

        Intent intent = this.getIntent();
        // A missing id gives -1, which shows an error toast and starts no load.
        topicId = intent.getIntExtra("id", -1);
        title = intent.getStringExtra("title");
        channelId = intent.getIntExtra("channelId", -1);
        if (topicId == -1) {
            Toast.makeText(context, "专题ID异常", 1000).show();
        } else {
            // A pid extra other than -1 is recorded in the notification_click table of the stats
            // database before loading.
            int pushId = intent.getIntExtra("pid", -1);
            if (pushId != -1)
                StatsDatabase.execWrite(context, "insert into notification_click(pid) values(?)",
                new Object[]{Integer.valueOf(pushId)});
            topTitleView = (TextView) findViewById(R.id.tv_tesi_title);
            topTitleView.setText(title);

            headerImage = (ImageView) findViewById(R.id.tesi_head_image);

            // handler must exist before loadRunnable starts.
            initHandler();
            initLoadingLayout();
            initBackButton();

            new Thread(loadRunnable).start();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // When activeFlag is false, MainActivity is started before this activity finishes.
            if (SmartCityApplication.activeFlag) {
                ((Activity) context).finish();
            } else {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                ((Activity) context).finish();
            }
            overridePendingTransition(0, R.anim.dialog_continue_fadeout);
        }

        return super.onKeyDown(keyCode, event);
    }
}
