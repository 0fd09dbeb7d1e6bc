package com.zalvafen.smartcity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvafen.smartcity.activity.common.trans.TransSearchCarResultActivity;
import com.zalvafen.smartcity.activity.common.trans.TransSearchInfoPicActivity;
import com.zalvafen.smartcity.activity.common.trans.TransSearchListAMapActivity;
import com.zalvafen.smartcity.activity.common.trans.TransSearchPeopleResultActivity;
import com.zalvafen.smartcity.activity.common.trans.TransVideoPlayActivity;
import com.zalvafen.smartcity.activity.fragment.TransMainActivity;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.ui.XListView;
import com.zalvafen.smartcity.utils.ClickGuard;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The traffic hub: its five tabs, the road cameras, the map search, the violation and licence queries. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.zalvafen.smartcity.utils")
public class TrafficTest {
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";
    private static final String SEED = "{"
            + "\"device_users\": [{\"user\": \"DEVICE_ACCOUNT\", \"password\": \"DEVICE_ACCOUNT\"}],"
            + "\"cameras\": [{\"name\": \"武汉武昌Y中南路口\", \"url\": \"rtsp://cam/1\"}, {\"name\": \"武汉武昌Y武珞路口\", \"url\": \"rtsp://cam/2\"},"
            + " {\"name\": \"武汉汉口Y解放大道口\", \"url\": \"rtsp://cam/3\"}],"
            + "\"pois\": [{\"id\": \"P1\", \"city\": \"武汉\", \"name\": \"中南路加油站\", \"address\": \"中南路88号\", \"location\": \"114.335,30.540\"},"
            + " {\"id\": \"P2\", \"city\": \"武汉\", \"name\": \"武珞路加油站\", \"address\": \"武珞路20号\", \"location\": \"114.330,30.545\"},"
            + " {\"id\": \"P3\", \"city\": \"武汉\", \"name\": \"洪山停车场\", \"address\": \"洪山广场\", \"location\": \"114.337,30.547\"}],"
            + "\"vehicles\": [{\"hphm\": \"鄂A12345\", \"hpzl\": \"02\", \"sfzmhm\": \"420100199001011234\"}],"
            + "\"violations\": [{\"hphm\": \"鄂A12345\", \"XH\": \"4201000001\", \"WFDZ\": \"解放大道\", \"WFXW\": \"1625\","
            + " \"WFNR\": \"闯红灯\", \"WFSJ\": \"2024-03-02 08:15:00\", \"CJJGMC\": \"江汉区交警大队\", \"FKJE\": \"200\","
            + " \"WFJFS\": \"6\", \"CLSJ\": \"null\", \"picture\": \"" + PNG + "\"}],"
            + "\"drivers\": [{\"sfzmhm\": \"420100199001011234\", \"dabh\": \"420100123456\", \"XM\": \"张三\","
            + " \"YXQS\": \"2018-01-01 00:00:00\", \"YXQZ\": \"2024-01-01 00:00:00\", \"LJJF\": \"6\"}],"
            + "\"cities\": [{\"cid\": 1, \"city_name\": \"武汉\"}],"
            + "\"news_categories\": [{\"cid\": \"21\", \"city\": \"武汉\", \"channel_id\": \"7\", \"cat_name\": \"路况快报\","
            + " \"cat_source\": \"http://www.citynews.example/open/client_news?catid=21\", \"cat_source_type\": \"0\"}],"
            + "\"news\": [{\"id\": 201, \"category_id\": 21, \"title\": \"二环线施工绕行\", \"created\": \"1714959000\"}],"
            + "\"weibos\": [{\"platform\": 1, \"category\": 10, \"city\": \"武汉\", \"channel_id\": 7, \"id\": 1, \"nick\": \"武汉交警\","
            + " \"text\": \"早高峰提醒\", \"timestamp\": 1714960000}]}";
    private static final String[] TAGS = {"traffic", "info", "map", "search", "restrict"};
    private static final int[] TABS = {R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4, R.id.tab5};

    private server.CityServer cityServer;
    private TransMainActivity hub;

    @Before
    public void start() throws Exception {
        cityServer = server.CityServer.start(SEED);
        hub = Robolectric.buildActivity(TransMainActivity.class, new Intent().putExtra("channelId", 7)).setup().get();
        idle(); // the hub opens its first tab 500 ms after start
    }

    @After
    public void stop() {
        cityServer.stop();
    }

    /** Lets the tap guard's half second pass. */
    private static void idle() {
        // the guard's last tap may be left from an earlier test; after this one the next tap counts
        ClickGuard.isRepeatedTap();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private Fragment tab(int index) {
        hub.findViewById(TABS[index]).performClick();
        idle();
        return hub.getSupportFragmentManager().findFragmentByTag(TAGS[index]);
    }

    private void type(Fragment f, int id, String text) {
        ((EditText) f.getView().findViewById(id)).setText(text);
    }

    private <T> T open(Class<T> screen) {
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return (T) Robolectric.buildActivity((Class) screen, next).setup().get();
    }

    @Test
    public void theFiveTabsOpen() {
        for (int i = 0; i < TAGS.length; i++) {
            Fragment shown = tab(i);
            assertTrue(TAGS[i], shown.isAdded() && !shown.isHidden());
            for (int j = 0; j < i; j++) {
                assertTrue(TAGS[j], hub.getSupportFragmentManager().findFragmentByTag(TAGS[j]).isHidden());
            }
        }
    }

    @Test
    public void infoTabListsTheChannelsArticlesAndItsWeiboTab() {
        UserSession.getInstance().setCityName("武汉");
        Fragment info = tab(1);
        ViewPager pager = info.getView().findViewById(R.id.pager);
        Waits.until("the tabs", () -> pager.getChildCount() > 0);
        ListView articles = (ListView) ((ViewGroup) ((ViewGroup) pager.getChildAt(0)).getChildAt(0)).getChildAt(0);
        Waits.until("the articles", () -> articles.getAdapter() != null && articles.getAdapter().getCount() > 2);
        assertEquals("二环线施工绕行", ((Map) articles.getAdapter().getItem(articles.getHeaderViewsCount())).get("news_title"));
        assertEquals("微博动态", pager.getAdapter().getPageTitle(1));

        pager.setCurrentItem(1);
        Waits.until("the weibo page", () -> {
            ListView posts = info.getView().findViewById(R.id.weiboview);
            return posts != null && posts.getAdapter() != null && posts.getAdapter().getCount() > 2;
        });
        ListView posts = info.getView().findViewById(R.id.weiboview);
        assertEquals("早高峰提醒", ((Map) posts.getAdapter().getItem(posts.getHeaderViewsCount())).get("weibo_text"));
    }

    @Test
    public void anArticlesRefreshThatCannotBeReadEndsThePull() throws Exception {
        UserSession.getInstance().setCityName("武汉");
        Fragment info = tab(1);
        ViewPager pager = info.getView().findViewById(R.id.pager);
        Waits.until("the tabs", () -> pager.getChildCount() > 0);
        XListView articles = (XListView) ((ViewGroup) ((ViewGroup) pager.getChildAt(0)).getChildAt(0)).getChildAt(0);
        Waits.until("the articles", () -> articles.getAdapter() != null && articles.getAdapter().getCount() > 2);
        cityServer.on("www.citynews.example", "/open/client_news", r -> "busy");
        long t = SystemClock.uptimeMillis();
        articles.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        articles.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 400, 0));
        articles.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 400, 0));
        Field refreshing = XListView.class.getDeclaredField("refreshing");
        refreshing.setAccessible(true);
        assertTrue("the pull started", refreshing.getBoolean(articles));
        Waits.until("the pull to end", () -> {
            try {
                return !refreshing.getBoolean(articles);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void theWeiboPagesLeftTabLeavesItsFirstFetchToABackgroundThread() throws Exception {
        UserSession.getInstance().setCityName("武汉");
        cityServer.store.insert("weibos", new JSONObject("{platform: 2, category: 10, city: '武汉', channel_id: 7, id: 2,"
                + " nick: '武汉发布', text: '快讯', timestamp: 1714960100}"));
        AtomicBoolean failedOnce = new AtomicBoolean();
        CountDownLatch release = new CountDownLatch(1);
        List<String> answered = new CopyOnWriteArrayList<>();
        // the page's first load fails; later answers wait until the test lets them go
        cityServer.on("www.weibo-portal.example", "/open/client_weibo_list", r -> {
            if (failedOnce.compareAndSet(false, true)) {
                return "{\"retval\":0,\"info\":\"Busy\"}";
            }
            release.await(5, TimeUnit.SECONDS);
            answered.add(r.param("weibo_platform"));
            return "{\"retval\":1,\"info\":\"Success\",\"data\":[]}";
        });
        Fragment info = tab(1);
        ViewPager pager = info.getView().findViewById(R.id.pager);
        Waits.until("the tabs", () -> pager.getChildCount() > 0);
        pager.setCurrentItem(1);
        Waits.until("the failed first load", () -> {
            Button left = info.getView().findViewById(R.id.tab_weibo_url);
            return failedOnce.get() && left != null && left.getVisibility() == View.VISIBLE;
        });
        ClickGuard.isRepeatedTap();
        idle();
        info.getView().findViewById(R.id.tab_weibo_url).performClick();
        assertEquals("answers the tap waited for", List.of(), answered);
        release.countDown();
        Waits.until("the left list", () -> answered.contains("1"));
    }

    @Test
    public void cameraTabListsTheCamerasByDistrictAndOpensThePlayer() {
        Waits.until("cameras", () -> hub.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.news_fragment_pager + ":0") != null);
        Fragment wuchang = hub.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.news_fragment_pager + ":0");
        ListView cameras = (ListView) ((ViewGroup) wuchang.getView()).getChildAt(0);
        assertEquals(2, cameras.getAdapter().getCount());
        View first = cameras.getAdapter().getView(0, null, cameras);
        assertEquals("中南路口", ((TextView) first.findViewById(R.id.lbl_tv)).getText().toString());

        first.performClick();
        TransVideoPlayActivity player = open(TransVideoPlayActivity.class);
        assertEquals("中南路口", ((TextView) player.findViewById(R.id.trans_video_play_tv_title)).getText().toString());
    }

    @Test
    public void aCameraNamedOnlyByItsDistrictIsListedWithAnEmptyName() throws Exception {
        cityServer.stop();
        cityServer = server.CityServer.start(SEED.replace("{\"name\": \"武汉汉口Y解放大道口\"",
                "{\"name\": \"武汉汉口Y\", \"url\": \"rtsp://cam/4\"}, {\"name\": \"武汉汉口Y解放大道口\""));
        hub = Robolectric.buildActivity(TransMainActivity.class, new Intent().putExtra("channelId", 7)).setup().get();
        idle();
        String hankouTag = "android:switcher:" + R.id.news_fragment_pager + ":1";
        Waits.until("cameras", () -> hub.getSupportFragmentManager().findFragmentByTag(hankouTag) != null);
        Fragment hankou = hub.getSupportFragmentManager().findFragmentByTag(hankouTag);
        ListView cameras = (ListView) ((ViewGroup) hankou.getView()).getChildAt(0);
        assertEquals(2, cameras.getAdapter().getCount());
        View first = cameras.getAdapter().getView(0, null, cameras);
        assertEquals("", ((TextView) first.findViewById(R.id.lbl_tv)).getText().toString());
        assertEquals("解放大道口", ((TextView) cameras.getAdapter().getView(1, null, cameras).findViewById(R.id.lbl_tv)).getText().toString());

        first.performClick();
        TransVideoPlayActivity player = open(TransVideoPlayActivity.class);
        assertEquals("", ((TextView) player.findViewById(R.id.trans_video_play_tv_title)).getText().toString());
    }

    @Test
    public void mapTabSearchesAKeywordAndListsThePlaces() {
        Fragment map = tab(2);
        type(map, R.id.map_edit_search, "加油站");
        map.getView().findViewById(R.id.map_edit_search).performClick();
        TextView list = map.getView().findViewById(R.id.map_list_btn);
        Waits.until("search result", () -> list.getVisibility() == View.VISIBLE);

        idle();
        list.performClick();
        TransSearchListAMapActivity places = open(TransSearchListAMapActivity.class);
        ListView rows = places.findViewById(R.id.trans_search_list_amap_lv);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("中南路加油站", ((TextView) rows.getAdapter().getView(0, null, rows)
                .findViewById(R.id.trans_poi_title)).getText().toString());
    }

    @Test
    public void violationQueryShowsTheRecordsAndThePicture() {
        Fragment search = tab(3);
        type(search, R.id.trans_srarch_car_number, "鄂A12345");
        type(search, R.id.trans_srarch_car_user_id, "420100199001011234");
        search.getView().findViewById(R.id.trans_search_car_search).performClick();
        TransSearchCarResultActivity result = open(TransSearchCarResultActivity.class);
        TextView summary = result.findViewById(R.id.trans_search_cat_result);
        Waits.until("records", () -> summary.getText().toString().equals("共有1条违章记录"));
        ListView records = result.findViewById(R.id.trans_search_result_list);
        View record = records.getAdapter().getView(0, null, records);
        assertEquals("闯红灯", ((TextView) record.findViewById(R.id.trans_record_description)).getText().toString());

        records.performItemClick(record, 0, 0);
        Waits.until("picture", () -> shadowOf(result).peekNextStartedActivity() != null);
        Intent pic = shadowOf(result).getNextStartedActivity();
        TransSearchInfoPicActivity picture = Robolectric.buildActivity(TransSearchInfoPicActivity.class, pic).setup().get();
        assertNotNull(((ImageView) picture.findViewById(R.id.trans_pic)).getDrawable());
    }

    @Test
    public void licenceQueryShowsThePoints() {
        Fragment search = tab(3);
        search.getView().findViewById(R.id.trans_search_people).performClick();
        type(search, R.id.trans_srarch_people_drive_license, "420100199001011234");
        type(search, R.id.trans_srarch_people_doc_number, "420100123456");
        search.getView().findViewById(R.id.trans_search_people_search).performClick();
        TransSearchPeopleResultActivity result = open(TransSearchPeopleResultActivity.class);
        TextView text = result.findViewById(R.id.trans_search_people_result);
        Waits.until("licence", () -> text.getText().toString().contains("累计积分：6"));
        assertTrue(text.getText().toString().contains("姓名：张三"));
    }
}
