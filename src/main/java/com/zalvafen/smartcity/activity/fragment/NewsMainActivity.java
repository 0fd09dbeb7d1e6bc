/*
 * Shows a titled news channel whose tabs and pages are built after a background load. onCreate
 * sets up the title, header and a handler, then starts that loader on a new thread. The pager and
 * tab methods here are meant to be called in order: computeCurrentIndex, then initPager, then
 * initTabs, because the indicator binds to the pager. The InitIndex extra is kept as a column id:
 * it picks the start page by matching a news id, and -4 selects the page after all the news pages.
 */
package com.zalvafen.smartcity.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.BaseActivity;
import com.zalvafen.smartcity.bean.global.WeiboInfo;
import com.zalvafen.smartcity.bean.news.NewsInfoDataStruct;
import com.zalvafen.smartcity.ui.FixedSpeedScroller;
import com.zalvafen.smartcity.utils.LogUtil;
import com.viewpagerindicator.TabPageIndicator;

import java.lang.reflect.Field;
import java.util.List;

public class NewsMainActivity extends BaseActivity {

    /**
     * The tab selected by selectTab, the list of news channel structs and an optional list of
     * cached items are shared with the loader and handler classes that hold this activity.
     */
    boolean hasData;
    TextView titleView;
    android.support.v4.app.FragmentPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    TabPageIndicator tabIndicator;
    private FixedSpeedScroller scroller;
    String title;
    Context context;
    List newsList;
    int channelType;
    int selectedTab;
    // 初始显示栏目的id
    private int initItemCid;
    Handler tabHandler;
    LinearLayout headerLayout;
    List cachedNews = null;
    int currentIndex = 0;
    int pageIndex;
    WeiboInfo channel;
    // 子线程加载数据
    Runnable loadRunnable = new NewsMainLoader(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.news_main);
        context = this;
        Intent intent = getIntent();
        // The InitIndex extra is treated as a column id to match, not as a position.
        initItemCid = intent.getIntExtra("InitIndex", 0);
        LogUtil.log("测试", "mInitItemCid:" + initItemCid);
        channelType = intent.getIntExtra("channelType", -1);
        String titleText = intent.getStringExtra("title");

        initBaseViews();
        TextView tvTitle = (TextView) findViewById(R.id.head_title);
        tvTitle.setText(titleText);
        ImageView mImageView = (ImageView) findViewById(R.id.head_image);
        mImageView.setOnClickListener(new NewsBackClickListener(this));
        // The handler exists before the loader thread starts below.
        initHandler();
        initTitle();
        initHeader();

        new Thread(loadRunnable).start();
    }

    void selectTab(int index) {
        if (selectedTab == index) {
            // This follows the same pattern as the house screen. When index differs from
            // selectedTab, the old tab is passed first, then the new one, and selectedTab moves to
            // index.
            tabIndicator.a(index, 0xff4381be);
        } else {
            tabIndicator.a(selectedTab, 0xff000000);
            tabIndicator.a(index, 0xff4381be);
            selectedTab = index;
        }
    }

    final void setTabVisible(boolean visible) {
        if (visible) {
            tabIndicator.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
        } else {
            tabIndicator.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
        }
    }

    private void initHandler() {
        tabHandler = new NewsMainHandler(this);
    }

    private void initTitle() {
        titleView = (TextView) findViewById(R.id.title);
        titleView.setOnClickListener(new NewsRetryClickListener(this));
    }

    private void initHeader() {
        headerLayout = (LinearLayout) findViewById(R.id.header_layout);
    }

    final void initTabs() {
        tabIndicator = (TabPageIndicator) findViewById(R.id.tab_page_indicator);
        tabIndicator.setViewPager(viewPager);
        tabIndicator.setOnClickListener(new NewsEmptyClickListener(this));
        tabIndicator.setOnPageChangeListener(new NewsPageChangeListener(this));
        tabIndicator.post(new NewsTabPostRunnable(this));
    }

    final void initScroller() {
        // 通过反射替换ViewPager的Scroller以控制切换速度
        try {
            // The scroll duration is 500 ms. Any exception in the reflective steps is swallowed.
            Field field = ViewPager.class.getDeclaredField("l");
            field.setAccessible(true);
            scroller = new FixedSpeedScroller(viewPager.getContext(),
                    new AccelerateInterpolator());
            field.set(viewPager, scroller);
            scroller.setScrollDuration(500);
        } catch (Exception e) {
        }
    }

    /**
     * If the id does not match any entry, currentIndex keeps its previous value. If several
     * entries match, the last one wins.
     */
    final void computeCurrentIndex() {
        boolean hasCachedNews = (cachedNews != null) && (cachedNews.size() != 0);
        if (initItemCid != -4) {
            for (int i = 0; i < newsList.size(); ++i) {
                NewsInfoDataStruct newsData = (NewsInfoDataStruct) newsList.get(i);
                if (newsData.id == initItemCid) {
                    currentIndex = i;
                }
            }
        } else {
            // With -4 the index points past the news pages: 5 news pages with a non-empty cache
            // give 6, and with an empty or null cache they give 5.
            currentIndex = newsList.size() + (hasCachedNews ? 1 : 0);
        }
    }

    final void initPager() {
        pagerAdapter = new NewsPagerAdapter(this, getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.news_view_pager);
        // With 5 news pages, the limit is 6 when cachedNews is null and 5 otherwise.
        viewPager.setOffscreenPageLimit(newsList.size() + (cachedNews != null ? 0 : 1));
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen with a slide-out animation, and the event still goes on to the
        // superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            ((Activity) context).finish();
            overridePendingTransition(0, R.anim.slide_out_right);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }
}
