package com.zalvafen.smartcity.fragment.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.Waits;
import com.zalvafen.smartcity.activity.MainActivity;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.service.DownLoadService;
import com.zalvafen.smartcity.third.itv.activity.MovieDetailActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.CityServer;

/** The footer tabs of MainActivity: home, city switch, apps, life, Tianyi and video. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    static final String SEED = "{cities: [{cid: 1, city_name: '武汉', three_character_code: 'WUH'}, {cid: 2, city_name: '咸宁', three_character_code: 'XNS'}],"
            + "home: [{city: '武汉', section: '16', title: '今日武汉', config: {title: '更多新闻', url: 'http://www.citynews.example/open/client_news'}},"
            + "  {city: '武汉', section: '12', title: '轮播', list: [{type: '3', title: '樱花节开幕', preview: 'b1.jpg', options: {redirect: 'http://www.cityportal.example/web/sakura'}},"
            + "    {type: '4', title: '地铁线路图', preview: 'b2.jpg', options: {}}, {type: '4', title: '城市马拉松', preview: 'b3.jpg', options: {}}]}],"
            + "news: [{id: 101, city: '武汉', title: '长江大桥夜景灯光秀今晚开演', summary: '七点半开始', created: '1714959000'}],"
            + "weather: [{city: '武汉', date: '2024-05-06', week1: '星期一', temp: '24℃', temp1: '19℃~28℃', weather1: '多云', fx1: '东南风', fl1: '3级', sd: '65%', aqi: '72', time: '10:30', figure1: 'duoyun', img1: 'widget/img/duoyun.png'},"
            + "  {city: '咸宁', date: '2024-05-06', week1: '星期一', temp: '23℃', temp1: '18℃~27℃', weather1: '晴', fx1: '南风', fl1: '2级', sd: '58%', aqi: '45', time: '10:30', figure1: 'qing', img1: 'widget/img/qing.png'}],"
            + "channels: [{channel_id: 1, city: '武汉', channel_name: '新闻', category_type: 0, order: 1, submenu: []}],"
            + "apps: [{id: 1, city: '武汉', type: 0, category: '出行', name: '掌上公交', order: 1, apk: 'http://www.smartcity-service.example/apk/bus.apk', package: 'com.example.citybus', version: '2.1', size: '3.2', price: '免费安装'},"
            + "  {id: 4, city: '武汉', type: 1, name: '天翼阅读', summary: '海量图书', icon: 'http://www.smartcity-service.example/read.png', apk: 'http://www.smartcity-service.example/apk/read.apk', package: 'com.example.tyread', version: '5.0', size: '8.1', price: '免费安装'}],"
            + "app_carousel: [{city: '武汉', app_id: 1, title: '掌上公交全新改版', image_url: 'http://www.smartcity-service.example/c.jpg'}],"
            + "life_apps: [{id: 31, city: '武汉', name: '违章查询', source: 'http://www.cityportal.example/web/violation', app_type: 3},"
            + "  {id: 32, city: '武汉', name: '便民服务', source: 'http://www.cityportal.example/api/convenience_services', app_type: 4}],"
            + "services: [{id: 1, city: '武汉', title: '水电缴费', type: 3, api: 'http://www.cityportal.example/web/pay'}],"
            + "movies: [{id: 501, cid: 1, name: '长江之歌', summary: '长江沿岸的变迁', director: '李明', actors: '王芳', url: 'http://itv.smartcity.example/video/501.mp4'}]}";

    CityServer server;

    @Before
    public void start() throws Exception {
        server = CityServer.start(SEED);
        UserSession.getInstance().setCityName("武汉市");
    }

    @After
    public void stop() {
        server.stop();
    }

    MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("online", false)).setup().get();
    }

    @Test
    public void homeShowsBannerWeatherMenusAndNewsAndAPullRefreshesIt() throws Exception {
        MainActivity main = main();
        Waits.until("the news and weather", () -> texts(main).contains("长江大桥夜景灯光秀今晚开演") && texts(main).contains("24"));
        assertEquals("樱花节开幕", ((TextView) main.findViewById(R.id.banner_title)).getText().toString());
        Waits.until("the custom menus", () -> main.getNewsList() != null && main.getNewsList().size() == 1);

        server.store.insert("news", new JSONObject("{id: 102, city: '武汉', title: '地铁新线下月试运营', created: '1715000000'}"));
        pullDown(main);
        Waits.until("the refreshed news", () -> texts(main).contains("地铁新线下月试运营"));
    }

    @Test
    public void homeNewsShowsWhenItWasPosted() {
        MainActivity main = main();
        Waits.until("the news", () -> texts(main).contains("长江大桥夜景灯光秀今晚开演"));
        TextView time = main.findViewById(R.id.news_second_time_text);
        assertEquals(new SimpleDateFormat("MM-dd HH:mm").format(new Date(1714959000000L)), time.getText().toString());
    }

    /** The user pulls the home page down, which refreshes it. */
    static void pullDown(MainActivity main) {
        View scroll = main.findViewById(R.id.mainScrollView);
        long t = SystemClock.uptimeMillis();
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 300, 0));
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 300, 0));
    }

    @Test
    public void homeWithTwoBannersTurnsToTheSecond() throws Exception {
        server.store.first("home", "section", "12").getJSONArray("list").remove(2);
        MainActivity main = main();
        Waits.until("the news", () -> texts(main).contains("长江大桥夜景灯光秀今晚开演"));
        ((android.support.v4.view.ViewPager) main.findViewById(R.id.news_top_carousel)).setCurrentItem(1);
        assertEquals("地铁线路图", ((TextView) main.findViewById(R.id.banner_title)).getText().toString());
    }

    @Test
    public void homeWithoutBannersRefreshesOnPull() throws Exception {
        server.store.first("home", "section", "12").remove("list");
        MainActivity main = main();
        Waits.until("the news", () -> texts(main).contains("长江大桥夜景灯光秀今晚开演"));
        server.store.insert("news", new JSONObject("{id: 102, city: '武汉', title: '地铁新线下月试运营', created: '1715000000'}"));
        pullDown(main);
        Waits.until("the refreshed news", () -> texts(main).contains("地铁新线下月试运营"));
    }

    @Test
    public void homeWithFiveBannersShowsTheFirst() throws Exception {
        server.store.first("home", "section", "12").getJSONArray("list")
                .put(new JSONObject("{type: '4', title: '江滩音乐节', preview: 'b4.jpg', options: {}}"))
                .put(new JSONObject("{type: '4', title: '东湖绿道', preview: 'b5.jpg', options: {}}"));
        MainActivity main = main();
        Waits.until("the news", () -> texts(main).contains("长江大桥夜景灯光秀今晚开演"));
        assertEquals("樱花节开幕", ((TextView) main.findViewById(R.id.banner_title)).getText().toString());
    }

    @Test
    public void switchingCityShowsThatCitysHome() throws Exception {
        MainActivity main = main();
        Waits.until("the home", () -> texts(main).contains("24"));
        tap(main.findViewById(R.id.layout_city));
        Intent cityList = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(cityList, Activity.RESULT_OK, new Intent().putExtra("CityName", "咸宁市").putExtra("CityId", 2));
        Waits.until("咸宁's weather", () -> texts(main).contains("23"));
        assertEquals("咸宁市", ((TextView) main.findViewById(R.id.cityTextView)).getText().toString());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("webview") instanceof IndexFragment3);
    }

    @Test
    public void xianningHomeWithFiveBannersShowsTheFirst() throws Exception {
        server.store.insert("home", new JSONObject("{city: '咸宁', section: '12', title: '轮播', list: [{type: '4', title: '温泉节', preview: 'x1.jpg', options: {}},"
                + " {type: '4', title: '桂花节', preview: 'x2.jpg', options: {}}, {type: '4', title: '竹海', preview: 'x3.jpg', options: {}},"
                + " {type: '4', title: '九宫山', preview: 'x4.jpg', options: {}}, {type: '4', title: '隐水洞', preview: 'x5.jpg', options: {}}]}"));
        MainActivity main = main();
        Waits.until("the home", () -> texts(main).contains("24"));
        tap(main.findViewById(R.id.layout_city));
        Intent cityList = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(cityList, Activity.RESULT_OK, new Intent().putExtra("CityName", "咸宁市").putExtra("CityId", 2));
        Waits.until("咸宁's banner", () -> texts(main).contains("温泉节"));
    }

    @Test
    public void appTabListsAppsAndADownloadBroadcastsProgress() throws Exception {
        MainActivity main = main();
        tap(main.findViewById(R.id.footer_app));
        Waits.until("the app list", () -> texts(main).contains("掌上公交"));
        shadowOf(main.getApplication()).clearStartedServices();
        tap(find(main.getWindow().getDecorView(), R.id.app_down));
        Intent download = shadowOf(main.getApplication()).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), download.getComponent().getClassName());
        Robolectric.buildService(DownLoadService.class, download).create().startCommand(0, 1);
        Waits.until("the finished download", () -> texts(main).contains("安装"));
        Waits.until("the download report", () -> reported("1"));
    }

    @Test
    public void lifeTabShowsCategoriesAndOpensAService() throws Exception {
        MainActivity main = main();
        tap(main.findViewById(R.id.footer_life_service));
        Waits.until("the life categories", () -> texts(main).contains("违章查询"));
        tap(clickable(textView(main.getWindow().getDecorView(), "违章查询")));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals("http://www.cityportal.example/web/violation", open.getStringExtra("url"));
    }

    @Test
    public void lifeTabCategoryOpensItsSubListAndAnEntry() throws Exception {
        MainActivity main = main();
        tap(main.findViewById(R.id.footer_life_service));
        Waits.until("the life categories", () -> texts(main).contains("便民服务"));
        tap(clickable(textView(main.getWindow().getDecorView(), "便民服务")));
        Waits.until("the sub-list", () -> texts(main).contains("水电缴费"));
        tap(clickable(textView(main.getWindow().getDecorView(), "水电缴费")));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals("http://www.cityportal.example/web/pay", open.getStringExtra("url"));
    }

    @Test
    public void tianyiTabListsApps() throws Exception {
        MainActivity main = main();
        tap(main.findViewById(R.id.footer_tianyi));
        Waits.until("the Tianyi apps", () -> texts(main).contains("天翼阅读"));
    }

    @Test
    public void videoTabListsMoviesAndOpensOne() throws Exception {
        MainActivity main = main();
        tap(main.findViewById(R.id.footer_social));
        Waits.until("the movies", () -> texts(main).contains("长江之歌"));
        tap(clickable(textView(main.getWindow().getDecorView(), "长江之歌")));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(501, detail.getIntExtra("detail", 0));
        MovieDetailActivity movie = Robolectric.buildActivity(MovieDetailActivity.class, detail).setup().get();
        Waits.until("the movie's detail", () -> texts(movie).contains("导演：李明\n主演：王芳"));
    }

    @Test
    public void homeVideoDurationShowsMinutesAndSeconds() {
        // the index's video section gives video_time in seconds
        assertEquals("1:05", new com.zalvafen.smartcity.bean.index.DurationItem("7", "u", "t", "s", "i", "65").duration);
    }

    boolean reported(String appId) {
        try {
            return !server.store.where("app_downloads", "app_id", appId).isEmpty();
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    static void tap(View v) throws InterruptedException {
        Thread.sleep(510); // the app ignores taps that come within half a second of the last one
        v.performClick();
    }

    static View find(View v, int id) {
        return v.findViewById(id);
    }

    /** The view a tap on v reaches: v or the nearest ancestor with a click listener. */
    static View clickable(View v) {
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }

    static TextView textView(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = textView(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }
}
