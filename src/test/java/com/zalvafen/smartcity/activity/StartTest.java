package com.zalvafen.smartcity.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.Waits;
import com.zalvafen.smartcity.activity.common.usercenter.UserCenterLoginZHHBActivity;
import com.zalvafen.smartcity.utils.PreferenceStore;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the splash (first run with help pages, later runs), MainActivity's tabs and its right menu. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    server.CityServer portal;

    @Before
    public void setUp() throws Exception {
        portal = server.CityServer.start("{\"help_pages\": [{\"city\": \"wuhanshi\", \"page\": 1, \"color\": \"1E88E5\"},"
                + " {\"city\": \"wuhanshi\", \"page\": 2, \"color\": \"43A047\"}]}");
    }

    @After
    public void tearDown() {
        portal.stop();
    }

    static String nextStarted(android.app.Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Taps until a screen starts (the app's tap guard ignores a tap within half a second of the last one). */
    static String tapUntilStarted(android.app.Activity activity, View view) {
        String[] next = new String[1];
        Waits.until("a screen started by the tap", () -> {
            if (next[0] == null) {
                view.performClick();
                shadowOf(getMainLooper()).idle();
                next[0] = nextStarted(activity);
            }
            return next[0] != null;
        });
        return next[0];
    }

    @Test
    public void firstRunShowsHelpPagesAndSkipReachesMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Waits.until("help pages", () -> splash.helpPager.getVisibility() == View.VISIBLE);
        assertEquals(2, splash.helpPager.getAdapter().getCount());
        assertEquals(MainActivity.class.getName(), tapUntilStarted(splash, splash.findViewById(R.id.skip_start_help)));
    }

    @Test
    public void helpPagesShowEveryImageWhenANumberIsMissing() throws Exception {
        // the city's help set has pages 1, 2 and 4 (no help3.jpg)
        portal.store.insert("help_pages", new org.json.JSONObject("{\"city\": \"wuhanshi\", \"page\": 4, \"color\": \"E53935\"}"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Waits.until("help pages", () -> splash.helpPager.getVisibility() == View.VISIBLE);
        assertEquals(3, splash.helpPager.getAdapter().getCount());
        splash.helpPager.setCurrentItem(2, false);
        shadowOf(getMainLooper()).idle();
        for (int i = 0; i < splash.helpPager.getChildCount(); i++) {
            android.widget.ImageView page = (android.widget.ImageView) splash.helpPager.getChildAt(i);
            assertTrue("page image", ((android.graphics.drawable.BitmapDrawable) page.getDrawable()).getBitmap() != null);
        }
    }

    @Test
    public void helpArchiveCutShortGoesToMainInsteadOfHelpPages() throws Exception {
        // the download ends halfway through help1.jpg's bytes
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("help1.jpg"));
            byte[] noise = new byte[40000];
            new java.util.Random(1).nextBytes(noise);
            zip.write(noise);
        }
        byte[] cut = java.util.Arrays.copyOf(bytes.toByteArray(), bytes.size() / 2);
        for (String size : new String[] {"l", "s"}) {
            portal.on("www.cityapp.example", "/download/v2/wuhanshi_help_a_" + size + ".zip", r -> {
                r.contentType = "application/zip";
                r.bytes = cut;
                return "";
            });
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Waits.until("help pages or a screen started", () -> splash.helpPager.getVisibility() == View.VISIBLE
                || shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), nextStarted(splash));
    }

    @Test
    public void laterRunReachesMainAfterTheDelay() {
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).putString("first_time", "true");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(nextStarted(splash));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), nextStarted(splash));
    }

    @Test
    public void eachFooterTabShowsItsFragment() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[] tags = {"index", "video", "tianyi", "life", "app", "community", "serve", "video", "mine"};
        for (int i = 0; i < tags.length; i++) {
            String tag = tags[i];
            View tab = main.getTabButton(i);
            // a tab that is already showing ignores the tap; the Tianyi tab also has the tap guard
            Waits.until("tab " + i, () -> {
                tab.performClick();
                shadowOf(getMainLooper()).idle();
                Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
                return f != null && f.isAdded() && !f.isHidden();
            });
        }
    }

    @Test
    public void moviePushWithoutDetailStillShowsMain() {
        // a service push (type 4) for a film (id 5) whose optional detail is left out
        Intent push = new Intent().putExtra("title", "影视点播")
                .putExtra("content", "{\"smartcity\": {\"type\": 4, \"id\": 5, \"subid\": 0, \"pid\": 1}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, push).setup().get();
        shadowOf(getMainLooper()).idle();
        assertTrue(main.getTabButton(0).isShown());
        assertNull(nextStarted(main));
    }

    @Test
    public void rightMenuLoginPromptOpensLoginWhenNobodyIsLoggedIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.toggleSecondaryMenu();
        shadowOf(getMainLooper()).idle();
        View login = main.rightMenuFragment.getView().findViewById(R.id.tv_person);
        assertTrue(login.isShown());
        assertEquals(UserCenterLoginZHHBActivity.class.getName(), tapUntilStarted(main, login));
    }
}
