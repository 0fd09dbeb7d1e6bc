package com.zalvafen.smartcity.activity.common.rightmenu.account;

import static com.zalvafen.smartcity.activity.common.rightmenu.account.AccountsTest.next;
import static com.zalvafen.smartcity.activity.common.rightmenu.account.AccountsTest.start;
import static com.zalvafen.smartcity.activity.common.rightmenu.account.AccountsTest.tap;
import static com.zalvafen.smartcity.activity.common.rightmenu.account.AccountsTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.Waits;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.utils.PreferenceStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** ETC cards (add, query by captcha) and the traffic account (a driving licence and a car), as a logged-out user. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.zalvafen.smartcity.utils")
public class EtcTrafficTest {
    static final String SEED = "{\"bills\": [{\"product_code\": \"4201-0039-0001\", \"plate\": \"鄂A12345\", \"company\": \"湖北ETC\","
            + " \"owner\": \"张三\", \"bank\": \"工商银行\", \"balance\": \"85.00\", \"status\": \"正常\", \"time\": \"2024-01-31\","
            + " \"items\": [{\"id\": \"T202401\", \"name\": \"一月通行费\"}]}],"
            + " \"vehicles\": [{\"hphm\": \"鄂A12345\", \"hpzl\": \"01\", \"sfzmhm\": \"420100199001011234\", \"SYR\": \"张三\", \"CCDJRQ\": \"2015-06-01 00:00:00\"},"
            + " {\"hphm\": \"鄂A12345\", \"hpzl\": \"02\", \"sfzmhm\": \"420100199001011234\", \"SYR\": \"张三\", \"CCDJRQ\": \"2015-06-01 00:00:00\"}],"
            + " \"drivers\": [{\"sfzmhm\": \"420100199001011234\", \"dabh\": \"420100123456\", \"XM\": \"张三\","
            + " \"YXQS\": \"2018-01-01 00:00:00\", \"YXQZ\": \"2024-01-01 00:00:00\", \"LJJF\": \"6\"}]}";

    server.CityServer portal;

    @Before
    public void setUp() throws Exception {
        portal = server.CityServer.start(SEED);
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication());
        UserSession.getInstance().clear();
    }

    @After
    public void tearDown() {
        portal.stop();
    }

    /** Submits the ETC screen with the code of its captcha (it fetches one at create and one at resume). */
    void submit(AccountEtcAddOrQueryActivity etc) throws Exception {
        AccountsTest.typeCaptcha(portal, etc, R.id.img_water_query_vid, R.id.life_pay_query_etc_activity_vid, 2, () -> etc.cardNo);
        tap(etc.findViewById(R.id.life_pay_query_etc_activity_query));
    }

    @Test
    public void addEtcCardThenQueryIt() throws Exception {
        AccountEtcMainActivity main = start(AccountEtcMainActivity.class, new Intent());
        tap(main.findViewById(R.id.right_life_pay_etc_activity_rl2_add));
        Intent toAdd = next(main, AccountEtcAddOrQueryActivity.class);
        AccountEtcAddOrQueryActivity add = start(AccountEtcAddOrQueryActivity.class, toAdd);
        ((TextView) add.findViewById(R.id.life_pay_query_etc_activity_car_name)).setText("张三");
        ((TextView) add.findViewById(R.id.life_pay_query_etc_activity_car_num)).setText("鄂A12345");
        submit(add);
        Waits.until("the card added", add::isFinishing);
        shadowOf(main).receiveResult(toAdd, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        ListView list = main.findViewById(R.id.right_life_pay_etc_activity_lv_content);
        shadowOf(list).populateItems();
        assertEquals("鄂A12345", ((TextView) list.getChildAt(0).findViewById(R.id.menuStatusTextView1)).getText().toString());

        tap(list.getChildAt(0).findViewById(R.id.menuStatusLinearLayout1));
        AccountEtcAddOrQueryActivity query = start(AccountEtcAddOrQueryActivity.class, next(main, AccountEtcAddOrQueryActivity.class));
        submit(query);
        AccountEtcQueryResultActivity result = start(AccountEtcQueryResultActivity.class,
                next(query, AccountEtcQueryResultActivity.class));
        assertEquals("85.00", text(result, R.id.right_life_pay_etc_query_result_activity_balance));
        assertEquals("鄂A12345", text(result, R.id.right_life_pay_etc_query_result_activity_carname));
    }

    @Test
    public void addDrivingLicenceAndCarToTheTrafficAccount() throws Exception {
        AccountTransMainActivity main = start(AccountTransMainActivity.class, new Intent());
        main.findViewById(R.id.title_add_btn).performClick();
        Intent toPeople = next(main, AccountTransAddPeopleActivity.class);
        AccountTransAddPeopleActivity people = start(AccountTransAddPeopleActivity.class, toPeople);
        ((TextView) people.findViewById(R.id.title_left_et)).setText("420100199001011234");
        ((TextView) people.findViewById(R.id.people_file_number_ev)).setText("420100123456");
        tap(people.findViewById(R.id.confirm_btn));
        Waits.until("the licence verified", people::isFinishing);
        shadowOf(main).receiveResult(toPeople, Activity.RESULT_OK, shadowOf(people).getResultIntent());
        ListView list = main.findViewById(R.id.my_jtyzh_lv);
        shadowOf(list).populateItems();
        assertEquals("张三", ((TextView) list.getChildAt(0).findViewById(R.id.jtyzh_name)).getText().toString());

        main.findViewById(R.id.car_btn).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        main.findViewById(R.id.title_add_btn).performClick();
        Intent toCar = next(main, AccountTransAddCarActivity.class);
        AccountTransAddCarActivity car = start(AccountTransAddCarActivity.class, toCar);
        ((TextView) car.findViewById(R.id.title_left_et)).setText("鄂A12345");
        ((TextView) car.findViewById(R.id.id_card_et)).setText("420100199001011234");
        tap(car.findViewById(R.id.confirm_btn));
        Waits.until("the car verified", car::isFinishing);
        shadowOf(main).receiveResult(toCar, Activity.RESULT_OK, shadowOf(car).getResultIntent());
        list = main.findViewById(R.id.my_jtyzh_lv);
        shadowOf(list).populateItems();
        assertEquals("鄂A12345", ((TextView) list.getChildAt(0).findViewById(R.id.jtyzh_number)).getText().toString());
    }
}
