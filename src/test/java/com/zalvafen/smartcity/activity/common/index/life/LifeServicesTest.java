package com.zalvafen.smartcity.activity.common.index.life;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.Waits;
import com.zalvafen.smartcity.activity.common.news.NewsCommentActivity;
import com.zalvafen.smartcity.activity.common.news.NewsSingleChannelActivity;
import com.zalvafen.smartcity.service.ConnectWIFIService;
import com.zalvafen.smartcity.service.TimerService;
import com.zalvafen.smartcity.utils.PreferenceStore;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowWifiInfo;

/** Weather, the city weibo, promotions and the channel's free ChinaNet WiFi (a card, the sign-in through the portal, the countdown, the reported use). */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.zalvafen.smartcity.utils") // the tap guard reads the looper clock
public class LifeServicesTest {
    private server.CityServer portal;

    private void serve(String seed) throws Exception {
        portal = server.CityServer.start(seed);
    }

    @After
    public void stop() {
        portal.stop();
    }

    /** Half a second passes, so that the next tap is not taken for a repeated one. */
    private static void pause() {
        // the guard's last tap may be left from an earlier test; after this one the next tap counts
        com.zalvafen.smartcity.utils.ClickGuard.isRepeatedTap();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static int rows(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    private static ActivityController<LifeWifiActivity> open(String channel) {
        return Robolectric.buildActivity(LifeWifiActivity.class, new Intent().putExtra("wifi_channel", channel)).setup();
    }

    private JSONObject card(String number) throws Exception {
        return portal.store.first("wifi_cards", "number", number);
    }

    /** The next service the app started, of the given class. */
    private static Intent started(Class<?> service) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        do {
            intent = shadowOf(app).getNextStartedService();
        } while (!intent.getComponent().getClassName().equals(service.getName()));
        return intent;
    }

    @Test
    public void weatherBridgeLoadsThePm25DetailAndOpensComments() throws Exception {
        serve("{}");
        LifeWeatherActivity weather = Robolectric.buildActivity(LifeWeatherActivity.class,
                new Intent().putExtra("subid", 2)).setup().get();
        ShadowWebView page = shadowOf(weather.appView);
        assertEquals("file:///android_asset/www/index.html?init=2#livepage", page.getLastLoadedUrl());
        assertNotNull(weather.getAssets().open("www/index.html"));
        // what the page's script calls on its bridge
        WebAppInterface bridge = (WebAppInterface) page.getJavascriptInterface("SmartCity");
        bridge.loadPM25Detail("file:///android_asset/www/pm25.html");
        Waits.until("the PM2.5 detail", () -> page.getLastLoadedUrl().endsWith("pm25.html"));
        bridge.commentWeather(1);
        Waits.until("the comment screen", () -> shadowOf(weather).peekNextStartedActivity() != null);
        Intent comments = shadowOf(weather).getNextStartedActivity();
        assertEquals(NewsCommentActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("900004", comments.getStringExtra("contentType"));
        assertEquals(1, comments.getIntExtra("contentid", 0));
    }

    @Test
    public void cityWeiboListsLatestAndHottestAndLoadsMore() throws Exception {
        StringBuilder posts = new StringBuilder();
        for (int i = 1; i <= 22; i++) {
            posts.append("{platform:1,category:10,city:'武汉',id:" + i + ",nick:'网友" + i + "',text:'微博" + i + "',timestamp:" + (1700000000 + i) + "},");
        }
        posts.append("{platform:2,category:10,city:'武汉',id:900,nick:'热门',text:'最热微博',timestamp:1700000100}");
        serve("{weibos:[" + posts + "]}");
        LifeWeiboActivity weibo = Robolectric.buildActivity(LifeWeiboActivity.class, new Intent()
                .putExtra("weibo_link", "http://www.weibo-portal.example/?supported_platforms=3&category=10")
                .putExtra("weibo_name", "城市微博")).setup().get();
        ListView latest = weibo.findViewById(R.id.weibo_list_gov_view);
        Waits.until("the latest posts", () -> latest.getAdapter() != null && rows(latest) == 20);
        assertEquals("微博22", ((Map) latest.getAdapter().getItem(1)).get("weibo_text"));
        // the footer loads the next page
        latest.getAdapter().getView(latest.getAdapter().getCount() - 1, null, latest).performClick();
        Waits.until("the next page", () -> rows(latest) == 22);
        assertEquals("微博1", ((Map) latest.getAdapter().getItem(22)).get("weibo_text"));
        pause();
        weibo.findViewById(R.id.weibo_list_right_button).performClick();
        ListView hottest = weibo.findViewById(R.id.weibo_list_telecom_view);
        Waits.until("the hottest posts", () -> hottest.getAdapter() != null && rows(hottest) == 1);
        assertEquals("最热微博", ((Map) hottest.getAdapter().getItem(1)).get("weibo_text"));
        assertEquals(View.VISIBLE, hottest.getVisibility());
    }

    @Test
    public void aTabsFirstTapLeavesTheFetchToABackgroundThread() throws Exception {
        serve("{}");
        AtomicBoolean failedOnce = new AtomicBoolean();
        CountDownLatch release = new CountDownLatch(1);
        List<String> answered = new CopyOnWriteArrayList<>();
        // the first load fails; later answers wait until the test lets them go
        portal.on("www.weibo-portal.example", "/open/client_weibo_list", r -> {
            if (failedOnce.compareAndSet(false, true)) {
                return "{\"retval\":0,\"info\":\"Busy\"}";
            }
            release.await(5, TimeUnit.SECONDS);
            answered.add(r.param("weibo_platform"));
            return "{\"retval\":1,\"info\":\"Success\",\"data\":[]}";
        });
        LifeWeiboActivity weibo = Robolectric.buildActivity(LifeWeiboActivity.class, new Intent()
                .putExtra("weibo_link", "http://www.weibo-portal.example/?supported_platforms=3&category=10")
                .putExtra("weibo_name", "城市微博")).setup().get();
        Waits.until("the retry text", () -> weibo.findViewById(R.id.tab_text).getVisibility() == View.VISIBLE);
        pause();
        weibo.findViewById(R.id.weibo_list_left_button).performClick();
        pause();
        weibo.findViewById(R.id.weibo_list_right_button).performClick();
        assertEquals("answers the taps waited for", List.of(), answered);
        release.countDown();
        ListView latest = weibo.findViewById(R.id.weibo_list_gov_view);
        ListView hottest = weibo.findViewById(R.id.weibo_list_telecom_view);
        Waits.until("both lists", () -> latest.getAdapter() != null && hottest.getAdapter() != null);
    }

    @Test
    public void promotionsListAndOpen() throws Exception {
        serve("{cities:[{cid:1,city_name:'武汉',three_character_code:'WUH'}],promotions:[{id:7,city:'武汉',"
                + "title:'周末观影半价',icon:'',api:'http://www.citynews.example/open/client_news?catid=88'}]}");
        LifePromotionActivity promotions = Robolectric.buildActivity(LifePromotionActivity.class,
                new Intent().putExtra("channelId", 9)).setup().get();
        ListView list = promotions.findViewById(R.id.life_xianni_promotion);
        Waits.until("the promotions", () -> list.getAdapter().getCount() == 1 && list.getVisibility() == View.VISIBLE);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("周末观影半价", ((TextView) row.findViewById(R.id.life_promotion_item_title)).getText().toString());
        list.performItemClick(row, 0, 0);
        Intent open = shadowOf(promotions).getNextStartedActivity();
        assertEquals(NewsSingleChannelActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("http://www.citynews.example/open/client_news?catid=88", open.getStringExtra("source"));
        assertEquals(9, open.getIntExtra("channelId", 0));
    }

    @Test
    public void aCardIsAppliedForAndASecondTryIsRefused() throws Exception {
        serve("{wifi_channels:[{channel:'hubei'},{channel:'wuhan'}],wifi_cards:["
                + "{channel:'hubei',number:'wlan001',password:'pw001',duration:36000,used:0},"
                + "{channel:'wuhan',number:'wlan002',password:'pw002',duration:36000,used:0}]}");
        LifeWifiActivity hubei = open("hubei").get();
        TextView status = hubei.findViewById(R.id.wifi_status_txt);
        hubei.findViewById(R.id.wifi_btn).performClick();
        Waits.until("the card", () -> "点击连网".equals(status.getText().toString()));
        assertEquals("恭喜您抢到10小时天翼WiFi", ShadowToast.getTextOfLatestToast());
        assertEquals("", card("wlan001").getString("device"));

        LifeWifiActivity wuhan = open("wuhan").get();
        wuhan.findViewById(R.id.wifi_btn).performClick();
        Waits.until("the refusal", () -> "每台手机只能领取一张免费上网卡".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(card("wlan002").has("device"));
    }

    @Test
    public void theConnectionReportsItsUseAndTheCountdownRuns() throws Exception {
        serve("{wifi_channels:[{channel:'hubei',apply:{title:'抢卡',subtitle:'',content:''},"
                + "unconnect:{title:'未连接',subtitle:'点击按钮连网',content:'免费上网'},connected:{title:'已连接',subtitle:'正在计时',content:'离开请下线'}}],"
                + "wifi_cards:[{channel:'hubei',number:'wlan001',password:'pw001',duration:36000,used:0,device:''}]}");
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        ActivityController<LifeWifiActivity> screen = open("hubei");
        LifeWifiActivity wifi = screen.get();
        TextView status = wifi.findViewById(R.id.wifi_status_txt);
        TextView title = wifi.findViewById(R.id.text1);
        Waits.until("the card", () -> "点击连网".equals(status.getText().toString()) && "未连接".equals(title.getText().toString()));

        // the phone is on ChinaNet
        WifiInfo chinaNet = ShadowWifiInfo.newInstance();
        shadowOf(chinaNet).setSSID("ChinaNet");
        shadowOf((WifiManager) wifi.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(chinaNet);
        shadowOf((ConnectivityManager) wifi.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        wifi.findViewById(R.id.wifi_btn).performClick();
        ServiceController<ConnectWIFIService> connect = Robolectric.buildService(ConnectWIFIService.class, started(ConnectWIFIService.class))
                .create().startCommand(0, 1);
        Waits.until("signed in", () -> "点击注销".equals(status.getText().toString()));
        assertEquals("已连接", title.getText().toString());

        ServiceController<TimerService> timer = Robolectric.buildService(TimerService.class, started(TimerService.class)).create().startCommand(0, 1);
        // the first tick comes after five seconds
        BooleanSupplier counted = () -> "5".equals(PreferenceStore.getInstance(wifi).getString("WIFITIMEUSED"));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1)); // lets the timer's first broadcast through
        for (int i = 0; i < 2 && !counted.getAsBoolean(); i++) {
            try {
                Waits.until("five seconds counted", counted);
            } catch (AssertionError e) {
                // not yet
            }
        }
        assertEquals("5", PreferenceStore.getInstance(wifi).getString("WIFITIMEUSED"));

        JSONObject used = card("wlan001");
        wifi.findViewById(R.id.wifi_btn).performClick();
        Waits.until("the use reported", () -> used.optInt("used") == 5);
        connect.withIntent(started(ConnectWIFIService.class)).startCommand(0, 2);
        Waits.until("signed off", () -> "点击连网".equals(status.getText().toString()));
        timer.destroy();
        connect.destroy();
        screen.pause().stop().destroy();
    }
}
