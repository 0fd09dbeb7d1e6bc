package com.zalvafen.smartcity.open;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalvafen.smartcity.Waits;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.utils.PreferenceStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pay entry that web pages open: the signed order goes to the Alipay plug-in, which answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PayMainTest {
    server.CityServer portal;

    @Before
    public void setUp() throws Exception {
        portal = server.CityServer.start("{}");
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication());
        UserSession.getInstance().setUserId(10001);
        UserSession.getInstance().setLogined(true);
    }

    @After
    public void tearDown() {
        portal.stop();
    }

    @Test
    public void alipayAnswersUnpaidAndThePayScreenReportsIt() throws Exception {
        // as WebAppInterface.pay builds it
        PayMainActivity pay = Robolectric.buildActivity(PayMainActivity.class, new Intent().putExtra("order_type", 2)
                .putExtra("order_number", "NO2024").putExtra("order_fee", "9.90").putExtra("busscode", "B01")
                .putExtra("order_subject", "话费充值")).setup().get();
        Waits.until("the pay result", pay::isFinishing);
        Intent result = shadowOf(pay).getResultIntent();
        assertEquals(20, shadowOf(pay).getResultCode());
        assertEquals(22001, result.getIntExtra("result", -1));
        assertEquals("支付未完成", result.getStringExtra("description"));
        assertEquals("unpaid", portal.store.first("orders", "tn", "NO2024").getString("status"));
    }

    @Test
    public void upompOrderWithoutThePluginAppFinishesWithAFailure() {
        // the UPOMP plug-in app (com.whty.qd.upomp) is not installed
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        PayMainActivity pay = Robolectric.buildActivity(PayMainActivity.class, new Intent().putExtra("order_type", 4)
                .putExtra("order_number", "NO2025").putExtra("order_fee", "5.00").putExtra("busscode", "B01")
                .putExtra("order_subject", "话费充值")).setup().get();
        Waits.until("the pay result", pay::isFinishing);
        assertEquals(24001, shadowOf(pay).getResultIntent().getIntExtra("result", -1));
    }
}
