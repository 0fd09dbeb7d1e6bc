package com.zalvafen.smartcity.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.Waits;
import com.zalvafen.smartcity.activity.common.rightmenu.wifi.WifiHotSpotSearchAMapActivity;
import com.zalvafen.smartcity.activity.common.rightmenu.wifi.WifiHotSpotSearchActivity;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.open.OpenAuthActivity;
import com.zalvafen.smartcity.utils.ClickGuard;
import com.zalvafen.smartcity.utils.PreferenceStore;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Sharing an article, open-platform login with a local account, the nearby WiFi hotspots. */
@RunWith(RobolectricTestRunner.class)
// ClickGuard (utils) reads the looper clock, so that taps in a row are not taken for a double tap
@Config(instrumentedPackages = "com.zalvafen.smartcity.utils")
public class ShareTest {
    server.CityServer portal;

    @Before
    public void setUp() throws Exception {
        portal = server.CityServer.start("{\"cities\": [{\"cid\": 1, \"city_name\": \"武汉\", \"three_character_code\": \"WUH\"}],"
                + "\"users\": [{\"user_id\": 10001, \"user_name\": \"13800000000\", \"user_password\": \"123456\", \"user_type\": \"1\", \"nick\": \"小明\"}],"
                + "\"hotspots\": [{\"city\": \"武汉\", \"name\": \"ChinaNet-光谷\", \"address\": \"光谷广场\", \"lat\": 30.5058, \"lon\": 114.3980},"
                + "{\"city\": \"武汉\", \"name\": \"ChinaNet-汉口\", \"address\": \"汉口火车站\", \"lat\": 30.6176, \"lon\": 114.2560}]}");
        UserSession.getInstance().setCityName("武汉市");
    }

    @After
    public void tearDown() {
        portal.stop();
    }

    /** A user's tap: more than the half second ClickGuard takes for a double tap after the last one. */
    static void tap(View view) {
        ClickGuard.isRepeatedTap();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
    }

    static View withTag(View view, Object tag) {
        if (tag.equals(view.getTag())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withTag(((ViewGroup) view).getChildAt(i), tag);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void articleShareOpensTheEditorAndShowsThePlatformsAnswer() {
        // the share request as NewsDetailActivity builds it
        Intent intent = new Intent().putExtra("type", 1).putExtra("id", 7).putExtra("title", "长江大桥通车")
                .putExtra("news_url", "http://www.share.example/app/share/open_with?action=news&id=7&type=1")
                .putExtra("text", "长江大桥通车").putExtra("weibo", new byte[] {8, 10, 0, 1, 3, 9, 4, 5, 6, 7});
        ShareAllActivity sheet = Robolectric.buildActivity(ShareAllActivity.class, intent).setup().get();
        Waits.until("the share targets", () -> withTag(sheet.getWindow().getDecorView(), "SinaWeibo") != null);
        tap(withTag(sheet.getWindow().getDecorView(), "SinaWeibo"));

        Intent editor = shadowOf(sheet).getNextStartedActivity();
        assertEquals(SharePageActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("SinaWeibo", editor.getStringExtra("platform"));
        SharePageActivity page = Robolectric.buildActivity(SharePageActivity.class, editor).setup().get();
        tap(page.titleLayout.getBtnRight());

        // the stand-in platform cancels every share; the editor tells the user so
        NotificationManager nm = (NotificationManager) page.getSystemService(Context.NOTIFICATION_SERVICE);
        Waits.until("the platform's answer", () -> shadowOf(nm).size() == 1);
        assertEquals("用户已取消", shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentText());
    }

    @Test
    public void openLoginWithALocalAccountReturnsTheStatusAndToken() throws Exception {
        OpenAuthActivity login = Robolectric.buildActivity(OpenAuthActivity.class, new Intent().putExtra("app_key", "shop"))
                .setup().get();
        ((EditText) login.findViewById(R.id.user_id)).setText("13800000000");
        ((EditText) login.findViewById(R.id.user_pass)).setText("123456");
        tap(login.findViewById(R.id.login_button));

        Waits.until("the login to finish", login::isFinishing);
        Intent result = shadowOf(login).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(1, result.getIntExtra("status", 0));
        assertEquals(portal.store.first("open_tokens", "appkey", "shop").getString("token"), result.getStringExtra("token"));
        assertEquals(10001, UserSession.getInstance().getUserId());
    }

    @Test
    public void tianYiAuthorizationKeepsTheTokenAsGiven() {
        TianYiAuthorizationActivity auth = Robolectric.buildActivity(TianYiAuthorizationActivity.class, new Intent()).setup().get();
        WebView web = auth.findViewById(R.id.webView);
        // the authorization page sends the browser back to redirect_uri with the token
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "http://m.portal.example/?res_code=0&access_token=9aF3kQ&expires_in=7200&open_id=Ab12");
        assertEquals("9aF3kQ", PreferenceStore.getInstance(auth).getString("189_access_token"));
    }

    @Test
    public void nearbyHotspotsAreListedAndShownOnTheMap() {
        UserSession.getInstance().saveCoordinates(30.5100, 114.4000);
        WifiHotSpotSearchActivity search = Robolectric.buildActivity(WifiHotSpotSearchActivity.class, new Intent()).setup().get();
        ListView list = search.findViewById(R.id.hotspot_list);
        Waits.until("the hotspots", () -> list.getAdapter() != null);
        // only the one within 3 km
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("ChinaNet-光谷", ((TextView) row.findViewById(R.id.hotspot_list_name)).getText().toString());

        tap(search.findViewById(R.id.hostapot_head_setting));
        Intent map = shadowOf(search).getNextStartedActivity();
        assertEquals(WifiHotSpotSearchAMapActivity.class.getName(), map.getComponent().getClassName());
        assertNotNull(Robolectric.buildActivity(WifiHotSpotSearchAMapActivity.class, map).setup().get().findViewById(R.id.wifimap));
        assertTrue(map.getParcelableArrayListExtra("data").size() == 1);
    }
}
