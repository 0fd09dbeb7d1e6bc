package com.zalvafen.smartcity.activity.common.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.Waits;
import com.zalvafen.smartcity.activity.common.ProxyActivity;
import com.zalvafen.smartcity.ui.PushButton;
import com.zalvafen.smartcity.utils.PreferenceStore;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The settings screen: cache size and clearing, the kept switches, feedback. */
@RunWith(RobolectricTestRunner.class)
// ClickGuard (utils) reads the looper clock, so that taps a test makes in a row are not taken for a double tap
@Config(instrumentedPackages = "com.zalvafen.smartcity.utils")
public class SettingsTest {
    server.CityServer portal;

    /** A user's tap: more than the half second ClickGuard takes for a double tap after the last one. */
    static void tap(android.app.Activity activity, int id) {
        // the guard's last tap may be left from an earlier test; after this one the next tap counts
        com.zalvafen.smartcity.utils.ClickGuard.isRepeatedTap();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        activity.findViewById(id).performClick();
    }

    @Before
    public void setUp() throws Exception {
        portal = server.CityServer.start("{}");
    }

    @After
    public void tearDown() {
        portal.stop();
    }

    static SettingActivity openSettings() {
        return Robolectric.buildActivity(SettingActivity.class, new Intent()).setup().get();
    }

    @Test
    public void cacheSizeIsShownAndClearingEmptiesIt() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, new Intent()).get();
        File cached = new File(settings.getApplication().getCacheDir(), "image.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[1024 * 1024]);
        }
        settings = openSettings();
        TextView size = settings.findViewById(R.id.settingCacheSize);
        // 1 MB of ours and the app's own cache folders
        Waits.until("the cache size", () -> size.getText().toString().matches("1\\.0\\dM"));
        tap(settings, R.id.settingClearCacheLayout);
        Waits.until("the cleared size", () -> size.getText().toString().matches("0\\.0\\dM"));
        assertFalse(cached.exists());
    }

    @Test
    public void versionAndPushSwitchesAreKept() throws Exception {
        SettingActivity settings = openSettings();
        Waits.until("the settings loaded", () -> settings.loaded);
        tap(settings, R.id.txtCollageCache);
        tap(settings, R.id.pushButton);
        PreferenceStore store = PreferenceStore.getInstance(settings);
        assertEquals("college", store.getString("SMARTCITY_CACHE_VERSION"));
        assertEquals("true", store.getString("start_notification"));

        SettingActivity again = openSettings();
        assertTrue(((PushButton) again.findViewById(R.id.pushButton)).checked);
        tap(settings, R.id.pushButton);
        assertEquals("false", store.getString("start_notification"));
    }

    @Test
    public void feedbackIsPosted() throws Exception {
        SettingActivity settings = openSettings();
        tap(settings, R.id.settingFeedbackLayout);
        SettingSuggestActivity suggest = Robolectric.buildActivity(SettingSuggestActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        ((EditText) suggest.findViewById(R.id.txtSuggession)).setText("希望增加夜间模式");
        ((EditText) suggest.findViewById(R.id.userPhoneNumber)).setText("13800000001");
        tap(suggest, R.id.btnSubmitSuggession);
        Waits.until("the feedback posted", suggest::isFinishing);
        assertEquals("希望增加夜间模式", portal.store.first("feedback", "contact", "13800000001").getString("content"));
    }

    @Test
    public void aReleaseWithATwoDigitPartIsOfferedAsAnUpdate() throws Exception {
        // the app is 3.2.10; 3.10.0 is newer, though as a string it sorts before it
        portal.store.insert("versions", new JSONObject().put("platform", 2).put("version", "3.10.0")
                .put("description", "修复若干问题").put("download_url", "http://www.smartcity-portal.example/smartcity.apk")
                .put("force", 0).put("special", 0));
        ProxyActivity proxy = Robolectric.buildActivity(ProxyActivity.class, new Intent()).setup().get();
        Waits.until("the version check", proxy::isFinishing);
        Intent next = shadowOf(proxy).getNextStartedActivity();
        assertEquals(SettingUpdateActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
        assertEquals("3.10.0", next.getStringExtra("version"));
    }
}
