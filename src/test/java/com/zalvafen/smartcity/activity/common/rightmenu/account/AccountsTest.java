package com.zalvafen.smartcity.activity.common.rightmenu.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.Waits;
import com.zalvafen.smartcity.activity.common.usercenter.UserCenterLoginZHHBActivity;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.bean.rightmenu.MenuEntry;
import com.zalvafen.smartcity.utils.ClickGuard;
import com.zalvafen.smartcity.utils.LifePayCache;
import com.zalvafen.smartcity.utils.PreferenceStore;

import java.util.LinkedList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Water/electricity accounts, bill query by captcha, the unpaid hand-off to the pay plug-in, pay history, the bills
 * screen; ETC cards and the traffic account as a logged-out user.
 */
@RunWith(RobolectricTestRunner.class)
// ClickGuard reads the looper clock, so that taps in a row are not taken for a double tap
@Config(instrumentedPackages = "com.zalvafen.smartcity.utils")
public class AccountsTest {
    static final String SEED = "{\"bills\": [{\"product_code\": \"4201-0001-0001\", \"user_no\": \"100200300\","
            + " \"company\": \"武汉市水务集团\", \"bill_id\": \"W202401\", \"user_name\": \"小明\", \"amount\": \"36.50\"},"
            + " {\"product_code\": \"4201-0039-0001\", \"plate\": \"鄂A12345\", \"company\": \"湖北ETC\", \"owner\": \"张三\","
            + " \"balance\": \"85.00\", \"overdue\": \"0.00\", \"overdue_fine\": \"0.00\", \"special_min\": \"50.00\","
            + " \"items\": [{\"id\": \"T202401\", \"name\": \"一月通行费\"}]}],"
            + " \"pay_accounts\": [{\"id\": 1, \"user_id\": 10001, \"type\": \"2\", \"number\": \"500600700\", \"name\": \"小明\","
            + " \"last_pay_time\": \"2023-12-20\"}],"
            + " \"pay_records\": [{\"user_id\": 10001, \"third_acc\": \"500600700\", \"type\": \"2\", \"pay_amount\": \"120.00\", \"created\": \"2023-11-20\"},"
            + " {\"user_id\": 10001, \"third_acc\": \"500600700\", \"type\": \"2\", \"pay_amount\": \"98.50\", \"created\": \"2023-12-20\"}],"
            + " \"vehicles\": [{\"hphm\": \"鄂A12345\", \"hpzl\": \"01\", \"sfzmhm\": \"420100199001011234\", \"SYR\": \"张三\", \"CCDJRQ\": \"2015-06-01 00:00:00\"},"
            + " {\"hphm\": \"鄂A12345\", \"hpzl\": \"02\", \"sfzmhm\": \"420100199001011234\", \"SYR\": \"张三\", \"CCDJRQ\": \"2015-06-01 00:00:00\"}],"
            + " \"drivers\": [{\"sfzmhm\": \"420100199001011234\", \"dabh\": \"420100123456\", \"XM\": \"张三\","
            + " \"YXQS\": \"2018-01-01 00:00:00\", \"YXQZ\": \"2024-01-01 00:00:00\", \"LJJF\": \"6\"}],"
            + " \"users\": [{\"user_id\": 10001, \"user_name\": \"13800000001\", \"user_password\": \"secret1\","
            + " \"user_type\": \"1\", \"nick\": \"小明\", \"mobile\": \"13800000001\"}]}";

    server.CityServer portal;

    @Before
    public void setUp() throws Exception {
        portal = server.CityServer.start(SEED);
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication());
        UserSession.getInstance().setUserId(10001);
        UserSession.getInstance().setLogined(true);
    }

    @After
    public void tearDown() {
        portal.stop();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A user's tap, half a second after the last one. */
    static void tap(View view) {
        ClickGuard.isRepeatedTap();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        view.performClick();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for the screen's captcha image(s) and types the code of the key the screen holds. */
    static void typeCaptcha(server.CityServer portal, Activity screen, int imageId, int editId, int images,
            java.util.function.Supplier<String> key) throws Exception {
        Waits.until("the captcha", () -> {
            try {
                return portal.store.rows("captchas").size() >= images && key.get() != null
                        && ((android.widget.ImageView) screen.findViewById(imageId)).getDrawable() != null;
            } catch (Exception e) {
                return false;
            }
        });
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((TextView) screen.findViewById(editId)).setText(portal.store.first("captchas", "key", key.get()).getString("code"));
    }

    static Intent next(Activity activity, Class<?> type) {
        Waits.until(type.getSimpleName() + " started", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void addWaterAccountSeeItListedAndDeleteIt() throws Exception {
        AccountUtilMainActivity main = start(AccountUtilMainActivity.class, new Intent().putExtra("source_type", "1"));
        tap(main.findViewById(R.id.account_info_add));
        Intent toAdd = next(main, AccountUtilAddOrQueryActivity.class);
        AccountUtilAddOrQueryActivity add = start(AccountUtilAddOrQueryActivity.class, toAdd);
        typeCaptcha(portal, add, R.id.verify_code_iv, R.id.verify_code_et, 1, () -> add.captchaKey);
        ((TextView) add.findViewById(R.id.number_et)).setText("100200300");
        tap(add.findViewById(R.id.confirm_btn));
        Waits.until("the account bound", add::isFinishing);
        JSONObject stored = portal.store.first("pay_accounts", "number", "100200300");
        assertEquals("10001", stored.get("user_id").toString());

        shadowOf(main).receiveResult(toAdd, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        ListView list = main.findViewById(R.id.user_info_list);
        shadowOf(list).populateItems();
        assertEquals("100200300", ((TextView) list.getChildAt(0).findViewById(R.id.menuStatusTextView1)).getText().toString());

        tap(main.findViewById(R.id.user_info_clear));
        shadowOf(list).populateItems();
        tap(list.getChildAt(0).findViewById(R.id.menuStatusImageView2));
        tap(main.findViewById(R.id.user_info_query));
        Waits.until("the account deleted on the portal", () -> stored.optBoolean("deleted"));
        Waits.until("the account gone from the list", () -> list.getAdapter().getCount() == 0);
    }

    /** Saves accounts of the type (1 water, 2 electricity) on the device, as a logged-out user's adds do. */
    static void saveOnDevice(String type, String... numbers) {
        LinkedList<MenuEntry> saved = new LinkedList<>();
        for (String number : numbers) {
            MenuEntry entry = new MenuEntry();
            entry.setTitle("小明");
            entry.setUrl(number);
            saved.add(entry);
        }
        LifePayCache.saveLifePayList(type, RuntimeEnvironment.getApplication(), saved);
    }

    static String row(ListView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.menuStatusTextView1)).getText().toString();
    }

    @Test
    public void loggedOutUserSeesTheWaterAccountsOnTheWaterTab() {
        UserSession.getInstance().clear();
        saveOnDevice("1", "100200300");
        saveOnDevice("2", "500600700");
        AccountUtilMainActivity main = start(AccountUtilMainActivity.class, new Intent().putExtra("source_type", "1"));
        ListView list = main.findViewById(R.id.user_info_list);
        shadowOf(list).populateItems();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("100200300", row(list, 0));
    }

    @Test
    public void deletingTwoAccountsOnTheDeviceKeepsTheOthersOnce() {
        UserSession.getInstance().clear();
        saveOnDevice("2", "500600701", "500600702", "500600703");
        AccountUtilMainActivity main = start(AccountUtilMainActivity.class, new Intent().putExtra("source_type", "2"));
        ListView list = main.findViewById(R.id.user_info_list);
        tap(main.findViewById(R.id.user_info_clear));
        shadowOf(list).populateItems();
        tap(list.getChildAt(0).findViewById(R.id.menuStatusImageView2));
        shadowOf(list).populateItems();
        tap(list.getChildAt(1).findViewById(R.id.menuStatusImageView2));
        tap(main.findViewById(R.id.user_info_query));

        AccountUtilMainActivity again = start(AccountUtilMainActivity.class, new Intent().putExtra("source_type", "2"));
        ListView shown = again.findViewById(R.id.user_info_list);
        shadowOf(shown).populateItems();
        assertEquals(1, shown.getAdapter().getCount());
        assertEquals("500600703", row(shown, 0));
    }

    /** The bill screen as the captcha query opens it for the seeded water bill. */
    static Intent waterBill() {
        return new Intent().putExtra("source_type", "1").putExtra("user_num", "100200300")
                .putExtra("busscode", "4201-0001-0001").putExtra("title", "武汉市水务集团").putExtra("bill_id", "W202401")
                .putExtra("user_name", "小明").putExtra("amount", "36.50");
    }

    @Test
    public void payingAfterLoggingInLeavesTheScreenFreeWhileTheOrderIsAskedFor() throws Exception {
        UserSession.getInstance().clear();
        AccountUtilQueryResultActivity bill = start(AccountUtilQueryResultActivity.class, waterBill());
        tap(bill.findViewById(R.id.user_bill_pay));
        Intent toLogin = next(bill, UserCenterLoginZHHBActivity.class);
        UserCenterLoginZHHBActivity login = start(UserCenterLoginZHHBActivity.class, toLogin);
        ((TextView) login.findViewById(R.id.user_center_login_account)).setText("13800000001");
        ((TextView) login.findViewById(R.id.user_center_login_password)).setText("secret1");
        tap(login.findViewById(R.id.user_center_login_submit));
        Waits.until("the login", login::isFinishing);

        // the pay platform answers once the screen is free again, or after five seconds
        CountDownLatch screenFree = new CountDownLatch(1);
        AtomicBoolean answeredWhileHeld = new AtomicBoolean();
        portal.on("payment.example", "/pay/bill/prepay", r -> {
            answeredWhileHeld.set(!screenFree.await(5, TimeUnit.SECONDS));
            return "{\"resp\": \"00\", \"msg\": \"\", \"params\": {\"tn\": \"201401010001\"}}";
        });
        shadowOf(bill).receiveResult(toLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        screenFree.countDown();
        Waits.until("the plug-in's answer", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains("安装银联支付控件"));
        assertFalse("the screen waited for the pay platform", answeredWhileHeld.get());
    }

    @Test
    public void aPrepayThePlatformRefusesShowsItsReason() throws Exception {
        portal.on("payment.example", "/pay/bill/prepay", r -> "{\"resp\": \"01\", \"msg\": \"该账单已缴清\", \"params\": {}}");
        AccountUtilQueryResultActivity bill = start(AccountUtilQueryResultActivity.class, waterBill());
        tap(bill.findViewById(R.id.user_bill_pay));
        Waits.until("the platform's reason", () -> "该账单已缴清".equals(ShadowToast.getTextOfLatestToast()));
        Waits.until("the progress closed", () -> !bill.progressDialog.isShowing());
    }

    @Test
    public void aQueryWithAWrongCaptchaShowsTheServersReason() throws Exception {
        AccountUtilAddOrQueryActivity query = start(AccountUtilAddOrQueryActivity.class, new Intent()
                .putExtra("tag", "query").putExtra("pay_type", "1").putExtra("pay_number", "100200300"));
        typeCaptcha(portal, query, R.id.verify_code_iv, R.id.verify_code_et, 1, () -> query.captchaKey);
        ((TextView) query.findViewById(R.id.verify_code_et)).append("9");
        tap(query.findViewById(R.id.confirm_btn));
        Waits.until("the server's reason", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void queryBillShowsAmountAndPayingIsLeftUnpaid() throws Exception {
        AccountUtilAddOrQueryActivity query = start(AccountUtilAddOrQueryActivity.class, new Intent()
                .putExtra("tag", "query").putExtra("pay_type", "1").putExtra("pay_number", "100200300"));
        typeCaptcha(portal, query, R.id.verify_code_iv, R.id.verify_code_et, 1, () -> query.captchaKey);
        tap(query.findViewById(R.id.confirm_btn));
        AccountUtilQueryResultActivity bill = start(AccountUtilQueryResultActivity.class,
                next(query, AccountUtilQueryResultActivity.class));
        assertEquals("武汉市水务集团", text(bill, R.id.user_bill_units));
        assertEquals("36.50", text(bill, R.id.user_bill_amount));

        tap(bill.findViewById(R.id.user_bill_pay));
        // a progress dialog is an AlertDialog too: wait for the plug-in's own answer
        Waits.until("the plug-in's answer", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains("安装银联支付控件"));
        JSONObject order = portal.store.first("orders", "bill_id", "W202401");
        assertEquals("36.50", order.getString("amount"));
        assertEquals("unpaid", order.getString("status"));
    }

    @Test
    public void unionPayWithoutThePlugInEndsWhenTheUserComesBack() {
        org.robolectric.android.controller.ActivityController<AccountPayByUnionActivity> pay = Robolectric.buildActivity(
                AccountPayByUnionActivity.class, new Intent().putExtra("order_type", 1).putExtra("tn", "201401010001")).setup();
        Waits.until("the plug-in's install", () -> pay.get().payInProgress);
        // the user leaves for the plug-in's installer and comes back without installing it
        pay.pause().stop().restart().start().resume();
        Waits.until("the payment ended", () -> pay.get().isFinishing());
        assertEquals(21000, shadowOf(pay.get()).getResultIntent().getIntExtra("result", -1));
    }

    @Test
    public void payHistoryListsTheAccountsRecords() throws Exception {
        AccountUtilMainActivity main = start(AccountUtilMainActivity.class, new Intent().putExtra("source_type", "2"));
        ListView list = main.findViewById(R.id.user_info_list);
        Waits.until("the accounts", () -> list.getAdapter().getCount() == 1);
        shadowOf(list).populateItems();
        tap(list.getChildAt(0).findViewById(R.id.menuStatusLinearLayout2));
        AccountPayHistoryActivity history = start(AccountPayHistoryActivity.class, next(main, AccountPayHistoryActivity.class));
        ListView records = history.findViewById(R.id.pay_history_list);
        shadowOf(records).populateItems();
        assertEquals(2, records.getAdapter().getCount());
        assertEquals("98.50", ((TextView) records.getChildAt(1).findViewById(R.id.pay_amount)).getText().toString());
    }

    @Test
    public void billsScreenShowsTheUsersAccountsByTab() throws Exception {
        portal.store.insert("pay_accounts", new JSONObject("{\"id\": 2, \"user_id\": 10001, \"type\": \"1\","
                + " \"number\": \"100200300\", \"name\": \"小明\"}"));
        RightMenuUserBillActivity bills = start(RightMenuUserBillActivity.class, new Intent());
        Spinner water = bills.findViewById(R.id.right_menu_show_water_spinner);
        Spinner power = bills.findViewById(R.id.right_menu_show_power_spinner);
        Waits.until("the bills", () -> water.getAdapter() != null && water.getAdapter().getCount() == 1);
        assertEquals("100200300    小明", water.getAdapter().getItem(0));

        tap(bills.findViewById(R.id.right_menu_show_bills_power));
        assertEquals(View.VISIBLE, bills.findViewById(R.id.right_menu_show_power_layout).getVisibility());
        assertEquals(View.GONE, bills.findViewById(R.id.right_menu_show_water_layout).getVisibility());
        assertEquals("500600700    小明", power.getAdapter().getItem(0));
    }

    /** Submits the ETC screen with the code of its captcha (it fetches one at create and one at resume). */
    void submit(AccountEtcAddOrQueryActivity etc) throws Exception {
        typeCaptcha(portal, etc, R.id.img_water_query_vid, R.id.life_pay_query_etc_activity_vid, 2, () -> etc.cardNo);
        tap(etc.findViewById(R.id.life_pay_query_etc_activity_query));
    }

    @Test
    public void addEtcCardThenQueryIt() throws Exception {
        UserSession.getInstance().clear();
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
        assertEquals("张三", text(result, R.id.right_life_pay_etc_query_result_activity_carname));
    }

    @Test
    public void loggedInUserAddsDrivingLicenceWithChineseName() throws Exception {
        AccountTransMainActivity main = start(AccountTransMainActivity.class, new Intent());
        main.findViewById(R.id.title_add_btn).performClick();
        Intent toPeople = next(main, AccountTransAddPeopleActivity.class);
        AccountTransAddPeopleActivity people = start(AccountTransAddPeopleActivity.class, toPeople);
        ((TextView) people.findViewById(R.id.title_left_et)).setText("420100199001011234");
        ((TextView) people.findViewById(R.id.people_file_number_ev)).setText("420100123456");
        tap(people.findViewById(R.id.confirm_btn));
        Waits.until("the licence saved on the portal", people::isFinishing);
        assertEquals("张三", portal.store.first("user_licences", "user_id", "10001").getString("name"));
        shadowOf(main).receiveResult(toPeople, Activity.RESULT_OK, shadowOf(people).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ListView list = main.findViewById(R.id.my_jtyzh_lv);
        shadowOf(list).populateItems();
        assertEquals("张三", ((TextView) list.getChildAt(0).findViewById(R.id.jtyzh_name)).getText().toString());
    }

    @Test
    public void aCarEditThePortalRefusesSaysItWasNotSaved() {
        portal.on("www.portal.example", "/api/user/edit_user_vehicle", r -> server.CityServer.reply(0, "修改失败"));
        AccountTransAddCarActivity car = start(AccountTransAddCarActivity.class, new Intent().putExtra("WHAT", "edit")
                .putExtra("id", "1").putExtra("index", 0).putExtra("CarNumber", "鄂A12345").putExtra("CarType", "01")
                .putExtra("UserId", "420100199001011234"));
        tap(car.findViewById(R.id.confirm_btn));
        Waits.until("the refusal", () -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void addDrivingLicenceAndCarToTheTrafficAccount() throws Exception {
        UserSession.getInstance().clear();
        AccountTransMainActivity main = start(AccountTransMainActivity.class, new Intent());
        main.findViewById(R.id.title_add_btn).performClick();
        Intent toPeople = next(main, AccountTransAddPeopleActivity.class);
        AccountTransAddPeopleActivity people = start(AccountTransAddPeopleActivity.class, toPeople);
        ((TextView) people.findViewById(R.id.title_left_et)).setText("420100199001011234");
        ((TextView) people.findViewById(R.id.people_file_number_ev)).setText("420100123456");
        tap(people.findViewById(R.id.confirm_btn));
        Waits.until("the licence verified", people::isFinishing);
        shadowOf(main).receiveResult(toPeople, Activity.RESULT_OK, shadowOf(people).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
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
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list = main.findViewById(R.id.my_jtyzh_lv);
        shadowOf(list).populateItems();
        assertEquals("鄂A12345", ((TextView) list.getChildAt(0).findViewById(R.id.jtyzh_number)).getText().toString());
    }
}
