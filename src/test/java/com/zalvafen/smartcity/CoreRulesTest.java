package com.zalvafen.smartcity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.utils.PreferenceStore;
import com.zalvafen.smartcity.utils.StatusClickListener;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The tap guard of every click listener, and the login state kept across a restart. */
@RunWith(RobolectricTestRunner.class)
// SmartCityApplication does not compile yet; utils is instrumented so that ClickGuard reads the looper clock
@Config(instrumentedPackages = "com.zalvafen.smartcity.utils")
public class CoreRulesTest {
    private Context context;

    @Before
    public void start() throws Exception {
        restartProcess();
    }

    /** A new process: the bound store is gone, the preferences file stays; the app binds it again at start. */
    private void restartProcess() throws Exception {
        Field store = PreferenceStore.class.getDeclaredField("instance");
        store.setAccessible(true);
        store.set(null, null);
        context = RuntimeEnvironment.getApplication();
        PreferenceStore.getInstance(context);
    }

    @Test
    public void aSecondTapWithinHalfASecondIsIgnored() {
        final int[] handled = {0};
        View button = new View(context);
        button.setOnClickListener(new StatusClickListener() {
            @Override
            public void onClick(View v) {
                if (!super.isRepeatedTap()) {
                    handled[0]++;
                }
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the test clock starts near 0
        button.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        button.performClick();
        assertEquals(1, handled[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        button.performClick();
        assertEquals(2, handled[0]);
    }

    @Test
    public void loginSurvivesARestartAndLogoutToo() throws Exception {
        assertFalse(UserSession.getInstance().isLoggedIn());
        // what the login screen saves and what UserApi.login returns
        PreferenceStore.getInstance(context).putString("platform", "1");
        PreferenceStore.getInstance(context).putString("user_name", "13800000000");
        Map<String, Object> result = new HashMap<String, Object>();
        result.put("status", 1);
        result.put("user_id", "4711");
        result.put("user_nick", "小明");
        result.put("user_currency", 30);
        UserSession.getInstance().setUserInfo(result);
        UserSession.getInstance().setCityName("咸宁市");
        assertTrue(UserSession.getInstance().isBound());

        restartProcess();
        UserSession session = UserSession.getInstance();
        assertTrue(session.isLoggedIn());
        assertFalse(session.isBound());
        assertEquals(4711, session.getUserId());
        assertEquals("小明", session.getNickname());
        assertEquals(30, session.getCoins());
        assertEquals(1, session.getUserType());
        assertEquals("13800000000", session.getUserName());
        assertEquals("咸宁市", session.getCityName());

        session.clear();
        restartProcess();
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertEquals(0, UserSession.getInstance().getUserId());
        assertEquals("咸宁市", UserSession.getInstance().getCityName());
    }
}
