package com.zalvafen.smartcity.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps2d.model.Marker;
import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.Waits;
import com.zalvafen.smartcity.activity.common.rightmenu.wifi.WifiActivity;
import com.zalvafen.smartcity.activity.common.rightmenu.wifi.WifiHotSpotSearchActivity;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.open.OpenWebViewModelActivity;
import com.zalvafen.smartcity.service.ConnectWIFIService;
import com.zalvafen.smartcity.service.SmartCityBackService;
import com.zalvafen.smartcity.third.community.activity.ZoneMerchantSearchListActivity;
import com.zalvafen.smartcity.utils.BaiduLocationHelper;
import com.zalvafen.smartcity.utils.PreferenceStore;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

/** The app detail page, the city list, a shop page, the right menu's WiFi card and hotspots, and the merchants nearby. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.zalvafen.smartcity.utils")
public class ShareScreensTest {
    server.CityServer portal;

    @Before
    public void setUp() throws Exception {
        portal = server.CityServer.start("{\"cities\": [{\"cid\": 1, \"city_name\": \"武汉\", \"three_character_code\": \"WUH\"},"
                + "{\"cid\": 2, \"city_name\": \"咸宁\", \"three_character_code\": \"XNS\"}],"
                + "\"apps\": [{\"id\": 5, \"city\": \"武汉\", \"name\": \"掌上公交\", \"description\": \"实时公交到站\", \"version\": \"2.1\","
                + " \"size\": \"3.2\", \"apk\": \"http://www.smartcity-service.example/apk/bus.apk\", \"package\": \"com.example.citybus\"}],"
                + "\"wifi_cards\": [{\"channel\": \"smartcity\", \"number\": \"wlan0042\", \"password\": \"pw42\", \"duration\": 36000, \"used\": 0}],"
                + "\"wifi_channels\": [{\"channel\": \"smartcity\", \"apply\": {\"title\": \"你本月还有\", \"subtitle\": \"1次\", \"content\": \"<p>10小时免费用</p>\"},"
                + " \"unconnect\": {\"content\": \"<p>点击按钮即可连网</p>\"}, \"connected\": {\"content\": \"<p>离开请点击下线</p>\"}}],"
                + "\"hotspots\": [{\"city\": \"武汉\", \"name\": \"江汉路站\", \"address\": \"江汉路地铁站\", \"lat\": 30.5880, \"lon\": 114.2900},"
                + "{\"city\": \"武汉\", \"name\": \"光谷广场\", \"address\": \"光谷广场东\", \"lat\": 30.5050, \"lon\": 114.3980}],"
                + "\"merchant_channels\": [{\"channel_id\": 1, \"title\": \"餐饮\"}],"
                + "\"merchants\": [{\"id\": 1, \"channel_id\": 1, \"vendor_name\": \"光谷小厨\", \"latitude\": 30.5058, \"longitude\": 114.3980},"
                + "{\"id\": 2, \"channel_id\": 1, \"vendor_name\": \"孝感米酒\", \"latitude\": 30.9200, \"longitude\": 113.9100}],"
                + "\"weibo_images\": [{\"path\": \"/large/p1.png\", \"width\": 80, \"height\": 60, \"color\": \"3366CC\"}]}");
        UserSession session = UserSession.getInstance();
        session.setCityName("武汉市");
        session.setUserId(10001);
        session.setMobile("13800000000");
        session.setNickname("小明");
        session.setLogined(true);
        session.saveCoordinates(30.5100, 114.4000);
    }

    @After
    public void tearDown() {
        UserSession.getInstance().setLogined(false);
        portal.stop();
    }

    @Test
    public void appDetailShowsTheSeededApp() {
        AppDetailActivity detail = Robolectric.buildActivity(AppDetailActivity.class, new Intent().putExtra("app_id", "5"))
                .setup().get();
        TextView name = detail.findViewById(R.id.app_detail_name);
        Waits.until("the app", () -> name.getText().length() > 0);
        assertEquals("掌上公交", name.getText().toString());
        assertEquals("实时公交到站", ((TextView) detail.findViewById(R.id.app_detail_cat)).getText().toString());
        assertEquals("安装", ((Button) detail.findViewById(R.id.app_detail_download)).getText().toString());
    }

    @Test
    public void cityListChangesTheCity() {
        IndexCityListActivity cities = Robolectric.buildActivity(IndexCityListActivity.class, new Intent()).setup().get();
        ListView list = cities.findViewById(R.id.city_list_view);
        Waits.until("the cities", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        shadowOf(list).performItemClick(1);
        assertEquals(Activity.RESULT_OK, shadowOf(cities).getResultCode());
        assertEquals("咸宁市", shadowOf(cities).getResultIntent().getStringExtra("CityName"));
        assertEquals(2, shadowOf(cities).getResultIntent().getIntExtra("CityId", 0));
    }

    @Test
    public void shopPageGetsTheUsersParameters() {
        OpenWebViewModelActivity page = Robolectric.buildActivity(OpenWebViewModelActivity.class,
                new Intent().putExtra("url", "http://shop.smartcity.example/mall?from=menu").putExtra("title", "商城")).setup().get();
        // the page's fragment is put in 100 ms after the screen starts
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        Waits.until("the page", () -> page.findViewById(R.id.webView1) != null
                && shadowOf((WebView) page.findViewById(R.id.webView1)).getLastLoadedUrl() != null);
        String url = shadowOf((WebView) page.findViewById(R.id.webView1)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://shop.smartcity.example/mall?from=menu&open_id=10001&user_mobile=13800000000"));
    }

    @Test
    public void weiboImageIsFetchedShownAndSaved() {
        // as WeiboImageClickListener starts it
        WeiboImageActivity viewer = Robolectric.buildActivity(WeiboImageActivity.class,
                new Intent().putExtra("image_string", "http://img.weibo.example/large/p1.png")).setup().get();
        Waits.until("the image", () -> viewer.bitmap != null);
        assertTrue(((ImageView) viewer.findViewById(R.id.imageview)).getDrawable() != null);
        assertEquals(80, viewer.bitmap.getWidth());
        assertTrue(new File(viewer.savePath, viewer.fileName).length() > 0);
    }

    @Test
    public void wifiScreenAppliesForACard() throws Exception {
        WifiActivity wifi = Robolectric.buildActivity(WifiActivity.class, new Intent()).setup().get();
        TextView status = wifi.findViewById(R.id.switch_status);
        TextView texts = wifi.findViewById(R.id.wifidetail_desc);
        Waits.until("the card and the texts", () -> "点击连网".equals(status.getText().toString()) && texts.getText().toString().contains("即可连网"));
        assertEquals("附近热点", ((Button) wifi.findViewById(R.id.btn_mid_share)).getText().toString());
        assertEquals("wlan0042", PreferenceStore.getInstance(wifi).getString("WIFIUSER"));
        assertEquals("10001", portal.store.first("wifi_cards", "number", "wlan0042").getString("user_id"));
    }

    @Test
    public void signingInReportsTheUseLeftUnreported() throws Exception {
        // the last session's use is not reported yet
        PreferenceStore prefs = PreferenceStore.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString("WIFITIUPDATESTATUS", "NO");
        prefs.putString("WIFITIMEUSED", "300");
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        WifiActivity wifi = Robolectric.buildActivity(WifiActivity.class, new Intent()).setup().get();
        TextView status = wifi.findViewById(R.id.switch_status);
        Waits.until("the card", () -> "点击连网".equals(status.getText().toString()));
        signIn(wifi);
        JSONObject card = portal.store.first("wifi_cards", "number", "wlan0042");
        Waits.until("signed in and the use reported", () -> "点击注销".equals(status.getText().toString()) && card.optInt("used") == 300);
    }

    @Test
    public void signingInWithTheUsersOwnCardTakesItsTimeLeft() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        WifiActivity wifi = Robolectric.buildActivity(WifiActivity.class, new Intent()).setup().get();
        TextView status = wifi.findViewById(R.id.switch_status);
        Waits.until("the card", () -> "点击连网".equals(status.getText().toString()));
        portal.store.first("wifi_cards", "number", "wlan0042").put("used", 600);
        signIn(wifi);
        PreferenceStore prefs = PreferenceStore.getInstance(wifi);
        Waits.until("the login reported", () -> "35400".equals(prefs.getString("RealTime")));
    }

    /** Puts the phone on ChinaNet and signs in with the screen's card. */
    private static void signIn(WifiActivity wifi) {
        WifiInfo chinaNet = ShadowWifiInfo.newInstance();
        shadowOf(chinaNet).setSSID("ChinaNet");
        shadowOf((WifiManager) wifi.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(chinaNet);
        shadowOf((ConnectivityManager) wifi.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        wifi.findViewById(R.id.switch_btn).performClick();
        Robolectric.buildService(ConnectWIFIService.class, shadowOf(wifi).getNextStartedService()).create().startCommand(0, 1);
    }

    @Test
    public void hotspotSearchListsTheHotspotsNearTheHost() throws Exception {
        // a new process: the location helper is this application's
        Field located = BaiduLocationHelper.class.getDeclaredField("instance");
        located.setAccessible(true);
        located.set(null, null);
        // the back service asks the host's location service, which reports a network fix
        ShadowLocationManager host = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        host.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        ServiceController<SmartCityBackService> back = Robolectric.buildService(SmartCityBackService.class).create();
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(30.5928);
        here.setLongitude(114.3055);
        here.setTime(System.currentTimeMillis());
        host.simulateLocation(here);
        shadowOf(getMainLooper()).idle();
        back.destroy();

        WifiActivity wifi = Robolectric.buildActivity(WifiActivity.class, new Intent()).setup().get();
        Button nearby = wifi.findViewById(R.id.btn_mid_share);
        Waits.until("the card", () -> "附近热点".equals(nearby.getText().toString()));
        nearby.performClick();
        WifiHotSpotSearchActivity search = Robolectric.buildActivity(WifiHotSpotSearchActivity.class,
                shadowOf(wifi).getNextStartedActivity()).setup().get();
        ListView list = search.findViewById(R.id.hotspot_list);
        Waits.until("the hotspots", () -> list.getAdapter() != null);
        // 光谷广场, by the session's earlier location, is 13 km from the fix
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("江汉路站", ((Map) list.getAdapter().getItem(0)).get("name"));
    }

    @Test
    public void merchantMapShowsTheMerchantsNearby() {
        PoiMapInfoMultiActivity map = Robolectric.buildActivity(PoiMapInfoMultiActivity.class, new Intent().putExtra("type", 1))
                .setup().get();
        Waits.until("the merchants", () -> map.markers.size() > 0);
        // the one within 10 km of the host's location
        assertEquals(1, map.markers.size());
        assertEquals("光谷小厨", ((Marker) map.markers.get(0)).getTitle());
    }

    @Test
    public void merchantListKeepsItsPageWhenTheNextPageIsEmpty() throws Exception {
        for (int i = 3; i <= 11; i++) { // nine more near the host, ten in range with 光谷小厨
            portal.store.insert("merchants", new JSONObject().put("id", i).put("channel_id", 1).put("vendor_name", "小店" + i)
                    .put("latitude", 30.5058).put("longitude", 114.3980));
        }
        PoiMapInfoMultiActivity map = Robolectric.buildActivity(PoiMapInfoMultiActivity.class, new Intent().putExtra("type", 1))
                .setup().get();
        Waits.until("a full page of merchants", () -> map.markers.size() == 10);
        map.findViewById(R.id.poi_map_list_btn).performClick();
        Activity list = Robolectric.buildActivity(ZoneMerchantSearchListActivity.class, shadowOf(map).getNextStartedActivity()).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(510)); // the app ignores taps within half a second of the last one
        list.findViewById(R.id.zoneMerchantList_next).performClick();
        Waits.until("the empty page's notice", () -> "暂无数据！".equals(ShadowToast.getTextOfLatestToast()));
        Thread.sleep(200);
        shadowOf(getMainLooper()).idle();
        assertEquals("第1页", ((TextView) list.findViewById(R.id.zoneMerchantList_pageIndex)).getText().toString());
        assertEquals(10, ((ListView) list.findViewById(R.id.zoneMerchantList_listView)).getAdapter().getCount());
    }
}
