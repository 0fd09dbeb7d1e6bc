/*
 * Runs two screens in a scroll layout, and each one is set up only the first time it is shown. The
 * first is a tabbed ViewPager of news pages whose content is loaded on background threads. The
 * second is a house listing with three filter buttons, and opening it starts location updates. The
 * runnables and handlers are built with a reference to this activity and share its package-visible
 * state, such as newsList, pageData, the content-id bounds and the per-page flags. On the news
 * side initViewPager must run before initTabIndicator, and each page is then filled with a list
 * through loadPageData or with a WebView through initWebView.
 */
package com.zalvafen.smartcity.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.BaseActivity;
import com.zalvafen.smartcity.adapter.MappedItemAdapter;
import com.zalvafen.smartcity.adapter.NewsListAdapter3;
import com.zalvafen.smartcity.bean.house.HouseListDataStruct;
import com.zalvafen.smartcity.bean.house.HouseListItemStruct;
import com.zalvafen.smartcity.bean.news.NewsChannelData;
import com.zalvafen.smartcity.bean.news.NewsInfoDataStruct;
import com.zalvafen.smartcity.bean.news.NewsItem;
import com.zalvafen.smartcity.ui.FixedSpeedScroller;
import com.zalvafen.smartcity.ui.ScrollLayout;
import com.zalvafen.smartcity.ui.WebViewHelper;
import com.zalvafen.smartcity.ui.XListView;
import com.zalvafen.smartcity.utils.BaiduLocationHelper;
import com.zalvafen.smartcity.utils.LocationCallback;
import com.zalvafen.smartcity.utils.LogUtil;
import com.zalvafen.smartcity.utils.NewsHistory;
import com.zalvafen.smartcity.utils.StatusClickListener;
import com.viewpagerindicator.TabPageIndicator;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HouseMainActivity extends BaseActivity {
    private static Paint paint = new Paint();
    ScrollLayout scrollLayout = null;
    /**
     * One XListView per news page, indexed like newsList; an entry stays null until initListView
     * finds that page's view in the pager.
     */
    XListView[] listViews;
    Context context = null;
    String label = "";
    Handler pageHandler = null;
    List<NewsInfoDataStruct> newsList = null;
    RelativeLayout loadingLayout = null;
    boolean refreshing = false;
    boolean loadingMore = false;
    int channelId;
    private int screenWidth = 0;
    private int initIndex;
    private boolean initialized = false;
    /**
     * Content ids of the first and last maps in the list last passed to handleLoadResult or
     * handleEmptyOrLoad; both are written on the UI thread just before a loader thread starts.
     */
    int firstContentId = 0;
    int lastContentId = 0;
    private String[] tabTitles = {"政策要闻", "楼市快递", "楼市万象", "装修家居"};
    int currentTab = 0;
    int pendingTab = 0;
    /**
     * Map lists that back each page's adapter, indexed like newsList and filled by initListView.
     */
    List[] pageData;
    private FixedSpeedScroller pagerScroller;
    /**
     * Per-page "already loaded" marks, set by loadPageData and initWebView.
     */
    Boolean[] loadedFlags;
    private boolean loadFlag = false;
    /**
     * Shared by the loading layout and all three filter buttons, so one listener handles every one
     * of those clicks.
     */
    private StatusClickListener clickListener = new HouseClickListener(this);
    private WebViewHelper webHelper;
    RadioButton radioButton1;
    RadioButton radioButton2;
    RadioButton radioButton3;
    RadioButton radioButton4;
    // 子线程加载新闻
    Runnable loadRunnable = new HouseNewsPageLoader(this);

    Runnable reloadRunnable = new HouseNewsMoreLoader(this);
    Runnable loadCategoryRunnable = new HouseNewsInitLoader(this);

    Runnable refreshTaskRunnable = new HouseCurrentNewsLoader(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.house_main);

        context = this;
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();

        Intent intent = getIntent();
        channelId = intent.getIntExtra("channelId", -1);
        // InitIndex later picks a button in scrollTabButtons, where only entries 0 and 1 are
        // filled; the value 4 is folded to 1 first.
        initIndex = intent.getIntExtra("InitIndex", 0);
        if (initIndex == 4) {
            initIndex = 1;
        }
        secondIndex = intent.getIntExtra("secondIndex", 0);

        // The handler is created before initScrollLayout, because initTabButtons fires the first
        // tab click, which may already start work.
        initPageHandler();
        initScrollLayout();

        initBaseViews();
    }

    List<Map<String, Object>> houseList = null;
    RadioButton filterButton1;
    RadioButton filterButton2;
    RadioButton filterButton3;
    private LocationCallback locationCallback = new HouseCityChangeListener(this);

    // 销毁WebView，释放内存
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null unless initWebView has run.
        if (webHelper != null) {
            webHelper.destroy();
        }
        // Location starts only after page 1 has been visited once.
        if (scrollPageLoaded != null && scrollPageLoaded[1]) {
            // Stop first: a location reported to a null callback would throw.
            BaiduLocationHelper.getInstance(context).stop();
            BaiduLocationHelper.getInstance(context).setCallback(null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes with a slide-out animation, yet the event still goes on to the superclass.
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
        // The filter buttons exist only after the house screen has been opened, and each resume
        // unchecks them so none shows as selected.
        if (filterButton1 != null) {
            filterButton1.setChecked(false);
        }
        if (filterButton2 != null) {
            filterButton2.setChecked(false);
        }
        if (filterButton3 != null) {
            filterButton3.setChecked(false);
        }
    }

    Handler refreshHandler;
    private ListView houseListView;
    int secondIndex;

    /**
     * Flattens house structs into maps, keyed by the names that showHouseList binds to views; the
     * latitude goes under house_x and the longitude under house_y.
     */
    private List toHouseMaps(List pageData) {
        List result = new ArrayList();
        for (int i = 0; i < pageData.size(); ++i) {
            HouseListItemStruct item = (HouseListItemStruct) pageData.get(i);
            Map<String, Object> dataMap = new HashMap();
            dataMap.put("house_id", item.id);
            dataMap.put("house_img", item.img);
            dataMap.put("house_name", item.name);
            dataMap.put("house_address", item.address);
            dataMap.put("house_status", item.status);
            dataMap.put("house_price", item.price);
            dataMap.put("house_x", item.lat);
            dataMap.put("house_y", item.lon);
            // The distance must not be null, since it is trimmed. A value that trims to "0" (for
            // example " 0 ") is shown as the "unknown" label, and "1.2" is kept as it is.
            dataMap.put("house_distance", item.distance.trim().equals("0") ? "未知" : item.distance);
            result.add(dataMap);
        }
        return result;
    }

    /**
     * When index equals currentTab, only a(index, ...) is called. Otherwise the old tab goes first
     * with the other value and currentTab moves: for example, with currentTab 0 and index 2 it
     * calls a(0, ...), then a(2, ...), and currentTab becomes 2.
     */
    final void selectTab(int index) {
        if (currentTab == index) {
            tabIndicator.a(index, 0xff4381be);
        } else {
            tabIndicator.a(currentTab, 0xff000000);
            tabIndicator.a(index, 0xff4381be);
            currentTab = index;
        }
    }

    /**
     * Needs houseListView, which exists only after initFilterButtons. An empty result keeps the
     * earlier adapter and houseList.
     */
    final void showHouseList(HouseListDataStruct data) {
        List pageData = data.getItems();
        if (pageData.size() > 0) {
            houseList = toHouseMaps(pageData);
            // The thumbnail size scales with screen width: a 720-pixel screen gives 144 wide by
            // 108 high.
            int imageWidth = screenWidth / 5;
            int imageHeight = screenWidth * 3 / 20;

            // The key and view-id arrays pair by position, so house_distance is shown in
            // R.id.pub_date and house_status in R.id.house_status.
            MappedItemAdapter houseAdapter = new MappedItemAdapter(context, imageWidth, imageHeight,
                    R.layout.featured_news_item, houseList,
                    new String[]{"house_id", "house_img", "house_name", "house_address", "house_status",
                            "house_price", "house_distance"},
                    new int[]{R.id.news_id, R.id.news_thumb, R.id.news_title, R.id.news_description,
                            R.id.house_status, R.id.house_price, R.id.pub_date});

            houseListView.setOnItemClickListener(new HouseItemClickListener(this));
            houseListView.setAdapter(houseAdapter);
        }
    }

    /**
     * Accepts null. It ends both the pull-to-refresh and the load-more states and stamps the
     * current time.
     */
    final void onLoadComplete(XListView listView) {
        if (listView != null) {
            listView.stopRefresh();
            listView.stopLoadMore();
            listView.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        }
    }

    /**
     * An empty list only ends the loading indicators. Otherwise the id bounds are taken from the
     * list ends and the page loader is started.
     */
    final void handleLoadResult(List pageData, XListView listView) {
        // 处理子线程数据
        if (pageData.size() <= 0) {
            onLoadComplete(listView);
        } else {
            Map<String, Object> firstItem = (Map<String, Object>) pageData.get(0);
            Map<String, Object> lastItem = (Map<String, Object>) pageData.get(pageData.size() - 1);

            // Each content_id must parse as an int, or NumberFormatException is thrown on the UI
            // thread before any thread starts.
            firstContentId = Integer.parseInt(firstItem.get("content_id").toString());
            lastContentId = Integer.parseInt(lastItem.get("content_id").toString());

            // The fields written above are visible to the new thread, because Thread.start
            // happens-before anything it runs.
            new Thread(loadRunnable).start();
        }
    }

    /**
     * Changes pageData only when the channel id is 1 and pageCount is positive, and returns true
     * only in that case. Each NewsItem becomes a map with the keys that handleLoadResult reads.
     */
    final boolean mergeNewsData(List pageData, NewsChannelData data, boolean bLoadMore) {
        boolean bAddSuc = false;
        // 填充adapter数据
        if ((data.channelId == 1) && (data.pageCount > 0)) {
            bAddSuc = true;
            if (bLoadMore) {
                // A load-more with more than 20 items replaces the whole list rather than merging.
                if (data.pageCount > 20) {
                    pageData.clear();

                    List pageList = data.getNewsItems();
                    for (int i = 0; i < pageList.size(); ++i) {
                        NewsItem item = (NewsItem) pageList.get(i);
                        Map<String, Object> listItem = new HashMap<String, Object>();
                        listItem.put("cat_id", item.categoryId);
                        listItem.put("content_id", item.contentId);
                        listItem.put("news_description", item.description);
                        listItem.put("news_date", item.date);
                        listItem.put("news_title", item.title);
                        listItem.put("news_thumb", item.thumbUrl);
                        listItem.put("news_read", NewsHistory.isRecorded(item.contentId));
                        pageData.add(listItem);
                    }

                } else {
                    List pageList = data.getNewsItems();
                    // Walking backwards while inserting at index 0 keeps the server's order ahead
                    // of the old entries: for items A, B, C, the list receives C, then B, then A
                    // at the front, which gives A, B, C, followed by the old items.
                    for (int i = pageList.size() - 1; i >= 0; --i) {
                        NewsItem item = (NewsItem) pageList.get(i);
                        Map<String, Object> listItem = new HashMap<String, Object>();
                        listItem.put("cat_id", item.categoryId);
                        listItem.put("content_id", item.contentId);
                        listItem.put("news_description", item.description);
                        listItem.put("news_date", item.date);
                        listItem.put("news_title", item.title);
                        listItem.put("news_thumb", item.thumbUrl);
                        listItem.put("news_read", NewsHistory.isRecorded(item.contentId));
                        pageData.add(0, listItem);
                    }

                }
            } else {
                // A plain load appends in server order after the existing entries.
                List pageList = data.getNewsItems();
                for (int i = 0; i < pageList.size(); ++i) {
                    NewsItem item = (NewsItem) pageList.get(i);
                    Map<String, Object> listItem = new HashMap<String, Object>();
                    listItem.put("cat_id", item.categoryId);
                    listItem.put("content_id", item.contentId);
                    listItem.put("news_description", item.description);
                    listItem.put("news_date", item.date);
                    listItem.put("news_title", item.title);
                    listItem.put("news_thumb", item.thumbUrl);
                    listItem.put("news_read", NewsHistory.isRecorded(item.contentId));
                    pageData.add(listItem);
                }
            }
        }
        return bAddSuc;
    }

    /**
     * Builds the WebView page at position and loads the url from newsList.get(position). Each call
     * replaces webHelper, and onDestroy releases that field.
     */
    final void initWebView(int position) {
        LogUtil.log("webview测试", "initWebView");
        loadedFlags[position] = true;
        // Expects the pager's child at this index to be a FrameLayout whose first child is a
        // LinearLayout holding the WebView first.
        FrameLayout pageFrame = (FrameLayout) viewPager.getChildAt(position);
        LinearLayout pageContentLayout = (LinearLayout) pageFrame.getChildAt(0);
        WebView contentWebView = (WebView) pageContentLayout.getChildAt(0);
        webHelper = new WebViewHelper(contentWebView, this);
        webHelper.setCallback(new WebViewCallback(this));
        NewsInfoDataStruct pageData = newsList.get(position);
        webHelper.loadUrl(pageData.url);
    }

    /**
     * Works like handleLoadResult, but starts reloadRunnable instead of loadRunnable.
     */
    final void handleEmptyOrLoad(List pageData, XListView listView) {
        // 处理子线程数据
        if (pageData.size() <= 0) {
            onLoadComplete(listView);
        } else {
            Map<String, Object> firstItem = (Map<String, Object>) pageData.get(0);
            Map<String, Object> lastItem = (Map<String, Object>) pageData.get(pageData.size() - 1);

            firstContentId = Integer.parseInt(firstItem.get("content_id").toString());
            lastContentId = Integer.parseInt(lastItem.get("content_id").toString());

            new Thread(reloadRunnable).start();
        }
    }

    /**
     * Shows or hides the indicator and the pager together. GONE also gives up their layout space.
     */
    final void setTabVisible(boolean visible) {
        if (visible) {
            tabIndicator.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
        } else {
            tabIndicator.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
        }
    }

    /**
     * If the pager has no child at position yet, only pageData is set. listViews[position] then
     * stays null, so a later loadPageData call tries again.
     */
    private void initListView(NewsChannelData newsChannel, int position) {
        pageData[position] = newsChannel.toMapList();
        FrameLayout pageFrame = (FrameLayout) viewPager.getChildAt(position);
        if (pageFrame != null) {
            LinearLayout pageContentLayout = (LinearLayout) pageFrame.getChildAt(0);
            listViews[position] = (XListView) pageContentLayout.getChildAt(0);
            // A cache color hint of 0 keeps the list background transparent while it scrolls.
            listViews[position].setCacheColorHint(0);
            // The shared loading layout is hidden as soon as any page's list is built.
            loadingLayout.setVisibility(View.GONE);

            int imageWidth = screenWidth / 5;
            int imageHeight = screenWidth * 3 / 20;
            adapters[position] = new NewsListAdapter3(this, imageWidth, imageHeight,
                    R.layout.list_item2, pageData[position]);

            // Both listeners hold position, so clicks and load-more requests map back to this
            // page's data and adapter.
            listViews[position].setPullLoadEnable(true);
            listViews[position].setOnItemClickListener(new NewsItemClickListener(this, position));
            listViews[position].setXListViewListener(new NewsLoadMoreListener(this, position));

            listViews[position].setAdapter(adapters[position]);
        }
    }

    NewsListAdapter3[] adapters;

    /**
     * newsList must be set already, since every per-page array is sized from it.
     */
    final void initViewPager() {
        listViews = new XListView[newsList.size()];
        loadedFlags = new Boolean[newsList.size()];
        // Boolean elements start as null, so each one is set to false here; reading a null flag as
        // a boolean would throw NullPointerException.
        for (int i = 0; i < newsList.size(); ++i) {
            loadedFlags[i] = false;
        }

        pageData = new List[newsList.size()];
        adapters = new NewsListAdapter3[newsList.size()];
        pagerAdapter = new HousePagerAdapter(this, getSupportFragmentManager());

        viewPager = (ViewPager) findViewById(R.id.house_view_pager);
        // The offscreen limit equals the page count, which keeps every page alive for the
        // getChildAt lookups.
        viewPager.setOffscreenPageLimit(newsList.size());
        viewPager.setAdapter(pagerAdapter);
    }

    private HousePagerAdapter pagerAdapter;

    ViewPager viewPager;
    TabPageIndicator tabIndicator;

    /**
     * Needs viewPager from initViewPager, because the indicator is bound to it.
     */
    final void initTabIndicator() {
        tabIndicator = (TabPageIndicator) findViewById(R.id.tab_page_indicator);
        tabIndicator.setViewPager(viewPager);
        tabIndicator.setOnClickListener(new HouseEmptyClickListener(this));
        tabIndicator.setOnPageChangeListener(new HousePageChangeListener(this));

        // post defers the runnable to a later pass of the UI thread, after the current message
        // finishes.
        tabIndicator.post(new TabPostRunnable(this));
    }

    private void initScrollLayout() {
        scrollLayout = (ScrollLayout) findViewById(R.id.ScrollLayoutTest);
        // One lazy-load flag for each child screen; loadFirstTab, loadSecondTab and onDestroy read
        // these flags.
        scrollPageLoaded = new boolean[scrollLayout.getChildCount()];
        initHeader();
        initTabButtons();
    }

    private void initHeader() {
        loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
        loadingLayout.setOnClickListener(clickListener);
        headerLayout = (LinearLayout) findViewById(R.id.header_layout);
        ImageView mImageView = (ImageView) findViewById(R.id.house_head_image);
        mImageView.setOnClickListener(new BackButtonListener(this));
    }

    private RadioButton[] scrollTabButtons;
    private boolean[] scrollPageLoaded;
    LinearLayout headerLayout;

    private void initTabButtons() {
        scrollTabButtons = new RadioButton[scrollLayout.getChildCount()];
        scrollTabButtons[0] = (RadioButton) findViewById(R.id.top_tab1);
        scrollTabButtons[1] = (RadioButton) findViewById(R.id.top_tab2);
        scrollTabButtons[0].setOnClickListener(new TabOneClickListener2(this));
        scrollTabButtons[1].setOnClickListener(new TabTwoClickListener2(this));

        // The button is clicked only after its listener is attached, so the initial screen loads
        // through the same path as a user tap.
        scrollTabButtons[initIndex].performClick();
    }

    /**
     * Snaps to screen 0 on every call, but starts the category loader only on the first call.
     * Every call runs on the UI thread, so the flag check needs no lock.
     */
    final void loadFirstTab() {
        scrollLayout.snapToScreen(0);
        if (!scrollPageLoaded[0]) {
            new Thread(loadCategoryRunnable).start();
            scrollPageLoaded[0] = true;
        }
    }

    /**
     * The filter views, refresh handler and location updates are set up once; onDestroy checks
     * this flag before it stops location.
     */
    final void loadSecondTab() {
        scrollLayout.snapToScreen(1);
        if (!scrollPageLoaded[1]) {
            initFilterAndLocation();
            scrollPageLoaded[1] = true;
        }
    }

    /**
     * Each call starts a new thread.
     */
    final void loadHouseData() {
        new Thread(refreshTaskRunnable).start();
    }

    final void setScrollerSpeed() {
        // 通过反射替换ViewPager的Scroller以控制切换速度
        try {
            Field field = ViewPager.class.getDeclaredField("l");
            field.setAccessible(true);
            pagerScroller = new FixedSpeedScroller(viewPager.getContext(), new AccelerateInterpolator());
            field.set(viewPager, pagerScroller);
            // The scroll duration is in milliseconds. Any exception in the reflective steps is
            // swallowed.
            pagerScroller.setScrollDuration(500);
        } catch (Exception e) {
        }
    }

    private void initPageHandler() {
        pageHandler = new HouseMainHandler(this);
    }

    private void initFilterAndLocation() {
        // The news header is hidden while the house screen is in use.
        headerLayout.setVisibility(View.GONE);
        EditText searchInput = (EditText) findViewById(R.id.tvSearch);
        // Because the search box cannot take focus, a tap goes to the click listener instead of
        // opening the keyboard.
        searchInput.setFocusable(false);
        searchInput.setOnClickListener(new HouseSearchClickListener(this));
        initFilterButtons();
        initRefreshHandler();
        // Location is started last, after the list view and the refresh handler exist.
        initLocation();
    }

    private void initRefreshHandler() {
        refreshHandler = new HouseRecommendHandler(this);
    }

    Runnable refreshRunnable = new HouseListLoader(this);

    private void initLocation() {
        BaiduLocationHelper locationHelper = BaiduLocationHelper.getInstance(context);

        // The callback is set before start, so the first reported location already reaches this
        // activity's listener. The helper is a shared instance, which is why onDestroy clears it.
        locationHelper.setCallback(locationCallback);
        locationHelper.start();
    }

    private void initFilterButtons() {
        houseListView = (ListView) findViewById(R.id.house_list_view);
        houseListView.setCacheColorHint(0);
        filterButton1 = (RadioButton) findViewById(R.id.filter_button1);
        filterButton1.setOnClickListener(clickListener);
        filterButton2 = (RadioButton) findViewById(R.id.filter_button2);
        filterButton2.setOnClickListener(clickListener);
        filterButton3 = (RadioButton) findViewById(R.id.filter_button3);
        filterButton3.setOnClickListener(clickListener);
    }

    /**
     * Marks the page as loaded on every call, but builds its list view only the first time.
     */
    void loadPageData(NewsChannelData newsChannel, int position) {
        loadedFlags[position] = true;
        if (listViews[position] == null) {
            // 初始化
            initListView(newsChannel, position);
        }
    }
}
