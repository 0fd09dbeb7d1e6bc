package com.zalvafen.smartcity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zalvafen.smartcity.activity.SmartCityApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BuildTest {

    @Test
    public void theManifestsApplicationStartsAndPinnedIdsResolve() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof SmartCityApplication);
        assertEquals(app, SmartCityApplication.getInstance());
        // SharePanelView reads its notification title by this number
        assertEquals("智慧城市", app.getString(2131230733));
    }
}
