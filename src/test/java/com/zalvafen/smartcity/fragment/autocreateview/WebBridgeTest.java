package com.zalvafen.smartcity.fragment.autocreateview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.Waits;
import com.zalvafen.smartcity.activity.MainActivity;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.activity.common.SharePageActivity;
import com.zalvafen.smartcity.activity.common.news.NewsCommentActivity;
import com.zalvafen.smartcity.bean.global.UserSession;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import server.CityServer;

/** A web page (咸宁's "我的社区" tab) calls the app through its SmartCity bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {
    CityServer server;

    @Before
    public void start() throws Exception {
        server = CityServer.start("{cities: [{cid: 2, city_name: '咸宁', three_character_code: 'XNS'}]}");
        UserSession.getInstance().setCityName("咸宁市");
    }

    @After
    public void stop() {
        server.stop();
        SmartCityApplication.sessionId = "";
    }

    WebAppInterface page(MainActivity main) throws Exception {
        Thread.sleep(510); // the app ignores taps within half a second of the last one
        main.findViewById(R.id.footer_my_info).performClick();
        Waits.until("the community page", () -> main.findViewById(R.id.webView1) != null);
        return (WebAppInterface) shadowOf((WebView) main.findViewById(R.id.webView1)).getJavascriptInterface("SmartCity");
    }

    @Test
    public void thePagesBridgeCallsReachTheApp() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("online", false)).setup().get();
        WebAppInterface page = page(main);

        assertEquals(0, page.checkUserStatus("app-key"));

        page.shareWeibo(0, 0, "咸宁温泉节", 0, "http://203.0.113.10/img/spring.jpg");
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(SharePageActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("咸宁温泉节", share.getStringExtra("text"));
        assertEquals("SinaWeibo", share.getStringExtra("platform"));

        Thread.sleep(510);
        page.openComment(1, 301, 7, "温泉节", "");
        Waits.until("the comment screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent comment = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsCommentActivity.class.getName(), comment.getComponent().getClassName());
        assertEquals(7, comment.getIntExtra("contentid", -1));
        assertEquals("温泉节", comment.getStringExtra("contentType"));
    }

    @Test
    public void aPagesCheckUserIsAnsweredForTheLoggedInAuthorisedUser() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("online", false)).setup().get();
        WebAppInterface page = page(main);
        // the user's local login
        server.store.insert("sessions", new JSONObject().put("session", "s1").put("user_id", 10001));
        SmartCityApplication.sessionId = "PHPSESSID=s1";
        UserSession.getInstance().setLogined(true);

        // the page asks for the user's token, then checks it
        assertEquals(1, page.checkUserStatus("shop"));
        Waits.until("the token", () -> String.valueOf(shadowOf(page.fragment.webView).getLastLoadedUrl()).startsWith("javascript:userLoginCallback('0'"));
        page.checkUser(shadowOf(page.fragment.webView).getLastLoadedUrl().split("'")[3], "shop");
        Waits.until("the check", () -> "javascript:checkUserCallback(0)".equals(shadowOf(page.fragment.webView).getLastLoadedUrl()));
    }

    @Test
    public void answersToAPageWithoutAUserReachTheWebViewOnTheUiThread() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("online", false)).setup().get();
        WebAppInterface page = page(main);
        // the platform's WebView only takes calls on the UI thread; the page's calls arrive on the bridge thread
        List<String> loaded = new CopyOnWriteArrayList<>();
        page.fragment.webView = new WebView(main) {
            @Override
            public void loadUrl(String url) {
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    throw new RuntimeException("A WebView method was called on thread " + Thread.currentThread().getName());
                }
                loaded.add(url);
            }

            @Override
            public boolean canGoBack() {
                loadUrl("canGoBack"); // the same thread check
                return true;
            }

            @Override
            public void goBack() {
                loaded.add("goBack");
            }
        };
        Thread bridge = new Thread(() -> {
            page.checkUser("", "shop");
            page.getUserInfo("", "shop");
            page.userLogout("", "");
            page.goBack();
        }, "JavaBridge");
        bridge.start();
        bridge.join();
        Waits.until("the three answers and the step back", () -> loaded.size() == 5);
        assertEquals(List.of("javascript:checkUserCallback(1)", "javascript:getUserInfoCallback('{\"status\":\"1\"}')",
                "javascript:userLogoutCallback(0)", "canGoBack", "goBack"), loaded);
    }

    @Test
    public void followingOnSinaWeiboIsExposedToThePage() throws Exception {
        // the platform's WebView hands a page only the methods that carry the annotation
        assertTrue(WebAppInterface.class.getMethod("followSina", String.class).isAnnotationPresent(JavascriptInterface.class));
    }
}
