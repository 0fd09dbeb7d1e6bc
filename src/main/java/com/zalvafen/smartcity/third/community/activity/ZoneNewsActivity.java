/*
 * Tabbed news screen for one column and group. onCreate reads columnId, groupId and title, wires
 * the back and retry controls, and starts loadRunnable on a new thread. initPager and
 * initTabIndicator are not called from onCreate. Both need columns set, and initPager must come
 * first because the indicator attaches to viewPager. selectedTab keeps the last selected index for
 * selectTab, and setTabsVisible shows or hides the pager and indicator together.
 */
package com.zalvafen.smartcity.third.community.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.BaseActivity;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.TabPageIndicator;

import java.util.List;

public class ZoneNewsActivity extends BaseActivity {

    TextView retryButton;

    Context context;
    Handler handler;
    int currentIndex = 0;
    private ViewPager viewPager;
    TabPageIndicator tabIndicator;
    // ViewPager的fragment适配器
    android.support.v4.app.FragmentPagerAdapter pagerAdapter;

    LinearLayout tabContainer;
    int columnCount;
    boolean tabsVisible;
    // 记录当前选中的tab
    int selectedTab;

    String columnId;
    String groupId;

    // 子菜单－－>列表
    List columns;

    void selectTab(int index) {

        // selectedTab changes only when the index differs, so the old index is passed with the
        // black value before it is replaced.
        if (selectedTab == index) { // 选中未改变

            tabIndicator.a(index, 0xFF4381BE); // 当前下标的tab高亮
        } else {
            // 重新选择的tab恢复默认颜色
            tabIndicator.a(selectedTab, 0xFF000000);
            tabIndicator.a(index, 0xFF4381BE); // 当前下标的tab高亮
            selectedTab = index;
        }
    }

    final void setTabsVisible(boolean visible) {

        if (visible) {
            viewPager.setVisibility(View.VISIBLE);
            // A null columns list leaves the indicator visible.
            if (columns != null && columns.size() == 1) {// 只有单个栏目时设置
                // 不可见
                tabIndicator.setVisibility(View.GONE);
            } else {
                tabIndicator.setVisibility(View.VISIBLE);
            }
        } else {
            tabIndicator.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);

        }
    }

    private void initHandler() {
        this.handler = new ZoneNewsHandler(this);
    }

    private void initRetryButton() {
        this.retryButton = (TextView) findViewById(R.id.title_bar_college_back);// 失败时显示，点击重试
        this.retryButton.setOnClickListener(new ZoneNewsTitleClickListener(this));
    }

    private void initTabContainer() {
        // 初始化顶部tab容器
        this.tabContainer = (LinearLayout) findViewById(R.id.tabs__container);
    }

    final void initTabIndicator() {
        // 返回TabPageIndicator用于Tab翻页，在Activity或Fragment中初始化
        this.tabIndicator = (TabPageIndicator) findViewById(R.id.title_bar_indicator);
        // viewPager must already be set by initPager, or this gets null.
        tabIndicator.setViewPager(viewPager);

        tabIndicator
                .setOnClickListener(new ZoneNewsTabBarClickListener(this));
        tabIndicator
                .setOnPageChangeListener(new ZoneNewsPageChangeListener(this));
        // The runnable is queued on the indicator's view and runs later on the UI thread, not
        // during this call.
        tabIndicator.post(new ZoneNewsTabPostRunnable(this));
    }

    final void initPager() {

        this.pagerAdapter = new ZoneNewsPagerAdapter(this,
                getSupportFragmentManager());
        this.viewPager = (ViewPager) findViewById(R.id.pager);
        // The limit equals the column count so every column page stays alive. columns must be
        // non-null here.
        viewPager.setOffscreenPageLimit(columns.size());
        this.viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must be called before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.zone_activity_news);
        context = this;

        // 读取关键参数
        Intent intent = this.getIntent();
        columnId = intent.getStringExtra("columnId");
        groupId = intent.getStringExtra("groupId");
        String title = intent.getStringExtra("title");

        // initBaseViews comes from BaseActivity and runs before this screen's own views are looked
        // up.
        initBaseViews();
        TextView titleText = (TextView) findViewById(R.id.tv_title_bar_left_college_back);
        titleText.setText(title);

        ImageView backButton = (ImageView) findViewById(R.id.zoneNews_closeView);
        backButton.setOnClickListener(new ZoneNewsBackClickListener(this));

        initHandler();
        initRetryButton();
        initTabContainer();
        // handler and the views above are set up before the background load starts.
        new Thread(loadRunnable).start();
    }

    Runnable loadRunnable = new ZoneNewsFetchTask(this);

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            overridePendingTransition(0, R.anim.exit_out_to_left);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
