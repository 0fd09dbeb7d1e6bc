package com.zalvafen.smartcity.activity.common.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.Signature;
import android.util.Base64;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.Waits;
import com.zalvafen.smartcity.activity.MainActivity;
import com.zalvafen.smartcity.activity.common.rightmenu.comment.RightMenuUserCommentManagement;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.utils.PreferenceStore;
import com.zalvafen.smartcity.utils.StorageUtils;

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

/** Register, login, profile edit and password reset against the portal replacement. */
@RunWith(RobolectricTestRunner.class)
// ClickGuard (utils) reads the looper clock, so that taps a test makes in a row are not taken for a double tap
@Config(instrumentedPackages = "com.zalvafen.smartcity.utils")
public class UserCentreTest {
    /** A self-signed test certificate standing for the app's signing certificate (registration encrypts with its key). */
    static final String CERT = "MIIB0zCCATygAwIBAgIJAMR/IV59s4D/MA0GCSqGSIb3DQEBCwUAMBkxFzAVBgNVBAMTDlNtYXJ0Q2l0eSBUZXN0MCAXDTI2MTIxNTE5NDg1NloYDzIxMjYxMTIxMTk0ODU2WjAZMRcwFQYDVQQDEw5TbWFydENpdHkgVGVzdDCBnzANBgkqhkiG9w0BAQEFAAOBjQAwgYkCgYEAiH9/OyGG4Pfz+LXgMLFqIzMHV7ENl3qSLLEgwABOTclzB+sXwqRUSnVgvRpAcQEGp29eG9gBEAv25uhTa2d0xVuGUTMomeU5xH243vvVh2pggfun2njVkU/0cCu6uizbQDpB28Fn1n69hJk3Gbqfk5GWlrGjJONnt8G9bSrUne8CAwEAAaMhMB8wHQYDVR0OBBYEFN2wF6vrlR6yKoutF0LqBgcqZFioMA0GCSqGSIb3DQEBCwUAA4GBAHBIoJH+ISF2A66bh7HO8IzDMFufqqrsDgoZ963n2p8mEAdcqV/mv8oejT2ZXHcvnfQ5fI+gs0bZo/l9snQa1kijHj6zLiPwr/WRbguk1xduLkao0/1UvA7HqzKCJTmHSmKdos/hrQKToW0KxTocXsSzeIHu3RpyZo/zaQutNJ1V";
    /** The same, with a 2048-bit key (each RSA block of the registration data is 256 bytes). */
    static final String CERT_2048 = "MIIDFTCCAf2gAwIBAgIUeLA2qUS3dLbnNoZe6wffxs/wDPcwDQYJKoZIhvcNAQELBQAwGTEXMBUGA1UEAwwOU21hcnRDaXR5IFRlc3QwIBcNMjYxMjE3MDg0MjA4WhgPMjEyNjExMjMwODQyMDhaMBkxFzAVBgNVBAMMDlNtYXJ0Q2l0eSBUZXN0MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAx3FOG/6S3o0RnsPPnIyyhdTW5mkJYSNpiL/MLS6SHUtxV4u6wKeqaE7q1xhdmFkvy0dQP5sGKZcAYiV+K7xZovJJTd/VgzeCei7n62PwNp4O+IAo6wsSTcifCXwurVoOHpppuN/0ueIoZsB5mMwbCIah8rBXSrj2En1M2TItcICAbxMVAVmNY/oh+OdKn/RAlYY5bJ/scMora0SNucUh0aglBiB0T1M+rqCWytJth8UUAhUGv+pydgIAWkLxy08LwvwDv3qrvzMepdqK9lIhtFJ/b4fcfh/95bDIXzdv4agqgRVixnBQZCMcnsujNj7xfXYUalEmPLx8PFJWJbYNYwIDAQABo1MwUTAdBgNVHQ4EFgQU9ZlfMMSTW881ZxkIug+tmBpgn/swHwYDVR0jBBgwFoAU9ZlfMMSTW881ZxkIug+tmBpgn/swDwYDVR0TAQH/BAUwAwEB/zANBgkqhkiG9w0BAQsFAAOCAQEAl7WI0NLwMcrc3XKagQ+A7jcabvz4ATrnMZrx1mUrVcK/ju5uolVTlTSfLEJ/s52lkfcC/wAXoOLyfMPBYgeeOzkDNuuy40afwf4yKwGXU+i9UPiaS3Z86N3oFE2cW9Z4YCnmubEWWKxBEAoPDE3WdZsuSoMpeJUsMLnilOBlP2gm3m1Xc2M5sW+4MhMcmxfVgCZ2I7Mk1d/PV2jZ5Aw14PKJDOSyl9fn4Falj5iPwY8/35gyKaXXtEy/FOVmtIjGdF3V2S6HijBkDaiKUgX1LkDy0+qzvcPJe6zdMZ7dF7zXrho6pGXZcG5HtMWWMqypGYqZZTAGIP59DFKf/Fdvcw==";
    static final String SEED = "{\"users\": [{\"user_id\": 10001, \"user_name\": \"13800000001\", \"user_password\": \"secret1\","
            + " \"user_type\": \"1\", \"nick\": \"老王\", \"mobile\": \"13800000001\", \"currency\": 120, \"integral\": 350,"
            + " \"birthday\": \"1990-05-12\", \"sex\": 0}],"
            + " \"comments\": [{\"id\": 1, \"content_id\": \"101\", \"uid\": 10001, \"user_name\": \"老王\", \"content\": \"灯光秀真好看\","
            + " \"title\": \"长江大桥夜景灯光秀今晚开演\", \"type\": \"3\", \"created\": 1714959000},"
            + " {\"id\": 2, \"content_id\": \"101\", \"uid\": 10002, \"parent_id\": \"1\", \"user_name\": \"小李\","
            + " \"content\": \"同感\", \"title\": \"长江大桥夜景灯光秀今晚开演\", \"type\": \"3\", \"created\": 1714960000}]}";

    server.CityServer portal;

    /** A user's tap: more than the half second ClickGuard takes for a double tap after the last one. */
    static void tap(android.app.Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    static void tap(android.view.View view) {
        // the guard's last tap may be left from an earlier test; after this one the next tap counts
        com.zalvafen.smartcity.utils.ClickGuard.isRepeatedTap();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        view.performClick();
    }

    @Before
    public void setUp() throws Exception {
        portal = server.CityServer.start(SEED);
        UserSession.getInstance().clear();
    }

    @After
    public void tearDown() {
        portal.stop();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Logs in through the login screen; returns it. */
    static UserCenterLoginZHHBActivity login(String name, String password) {
        UserCenterLoginZHHBActivity login = start(UserCenterLoginZHHBActivity.class, new Intent());
        type(login, R.id.user_center_login_account, name);
        type(login, R.id.user_center_login_password, password);
        tap(login, R.id.user_center_login_submit);
        return login;
    }

    JSONObject user(String name) throws Exception {
        return portal.store.first("users", "user_name", name);
    }

    String smsCode(String recipient) throws Exception {
        Waits.until("the SMS code", () -> {
            try {
                return portal.store.first("vcodes", "recipient", recipient) != null;
            } catch (Exception e) {
                return false;
            }
        });
        return portal.store.first("vcodes", "recipient", recipient).getString("vcode");
    }

    @Test
    public void registerThenLogInWithTheNewAccount() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature(Base64.decode(CERT, Base64.DEFAULT))};
        // the device file that SplashActivity writes at the first start
        java.nio.file.Files.writeString(new java.io.File(StorageUtils.getStorageDirectory(app, "SmartCity"), ".cache").toPath(), "{}");
        UserCenterLoginZHHBActivity login = start(UserCenterLoginZHHBActivity.class, new Intent());
        tap(login, R.id.user_center_login_regiser);
        Intent toRegister = shadowOf(login).getNextStartedActivity();
        UserCenterRegisterActivity register = start(UserCenterRegisterActivity.class, toRegister);
        type(register, R.id.user_center_register_account, "13900000002");
        tap(register, R.id.user_center_register_get_code);
        type(register, R.id.user_center_register_vcode, smsCode("13900000002"));
        type(register, R.id.user_center_register_password, "abc123");
        ((CheckBox) register.findViewById(R.id.user_center_register_read)).setChecked(true);
        tap(register, R.id.user_center_register_submit);
        Waits.until("registration", register::isFinishing);
        assertEquals("abc123", user("13900000002").getString("user_password"));

        shadowOf(login).receiveResult(toRegister, Activity.RESULT_OK, shadowOf(register).getResultIntent());
        Waits.until("login", () -> UserSession.getInstance().isLoggedIn());
        assertEquals("13900000002", UserSession.getInstance().getNickname());
        assertEquals(UserCenterActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registerWorksWhenTheAppIsSignedWithA2048BitKey() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature(Base64.decode(CERT_2048, Base64.DEFAULT))};
        java.nio.file.Files.writeString(new java.io.File(StorageUtils.getStorageDirectory(app, "SmartCity"), ".cache").toPath(), "{}");
        UserCenterRegisterActivity register = start(UserCenterRegisterActivity.class, new Intent());
        type(register, R.id.user_center_register_account, "13900000003");
        tap(register, R.id.user_center_register_get_code);
        type(register, R.id.user_center_register_vcode, smsCode("13900000003"));
        type(register, R.id.user_center_register_password, "abc123");
        ((CheckBox) register.findViewById(R.id.user_center_register_read)).setChecked(true);
        tap(register, R.id.user_center_register_submit);
        Waits.until("the registration's answer",
                () -> register.isFinishing() || "用户注册异常，请重试！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(register.isFinishing());
        assertEquals("abc123", user("13900000003").getString("user_password"));
    }

    @Test
    public void wrongPasswordIsRefusedAndTheRightOneStoresNameAndPoints() throws Exception {
        login("13800000001", "wrong");
        Waits.until("the refusal", () -> "用户名或者密码错误！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserSession.getInstance().isLoggedIn());

        login("13800000001", "secret1");
        Waits.until("login", () -> UserSession.getInstance().isLoggedIn());
        // what the right menu shows
        assertEquals("老王", UserSession.getInstance().getNickname());
        assertEquals(350, UserSession.getInstance().getPoints());
        assertEquals(120, UserSession.getInstance().getCoins());
        assertEquals("13800000001", PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).getString("user_name"));
    }

    @Test
    public void nicknameAndBirthdayAreStoredAndShownAgain() throws Exception {
        login("13800000001", "secret1");
        Waits.until("login", () -> UserSession.getInstance().isLoggedIn());
        UserCenterDetailInfoActivity detail = start(UserCenterDetailInfoActivity.class, new Intent());
        ListView personal = detail.findViewById(R.id.personal_info_list);
        personal.performItemClick(null, 0, 0);
        Intent toName = shadowOf(detail).getNextStartedActivity();
        UserCenterDetailInfoEditNameActivity name = start(UserCenterDetailInfoEditNameActivity.class, toName);
        type(name, R.id.edit_nickname, "小王");
        tap(name, R.id.save_nickname_button);
        Waits.until("the nickname saved", name::isFinishing);
        shadowOf(detail).receiveResult(toName, Activity.RESULT_OK, shadowOf(name).getResultIntent());
        assertEquals("小王", user("13800000001").getString("nick"));
        assertEquals("小王", ((java.util.Map) personal.getAdapter().getItem(0)).get("value"));

        personal.performItemClick(null, 3, 3);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) dialog.findViewById(R.id.datePicker)).updateDate(1991, 6, 1);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Waits.until("the birthday saved", () -> "1991-07-01".equals(UserSession.getInstance().getBirthday()));
        assertEquals("1991-07-01", user("13800000001").getString("birthday"));
        assertEquals("1991-07-01", ((java.util.Map) personal.getAdapter().getItem(3)).get("value"));
    }

    /** The campus profile the portal keeps for the user: school, degree, department, campus. */
    java.util.List<String> college() {
        try {
            JSONObject college = user("13800000001").getJSONObject("college");
            return java.util.List.of(college.getString("school"), college.getString("education"),
                    college.getString("depart"), college.getString("campus"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void degreeDepartmentAndCampusEditsKeepTheOtherCampusFields() throws Exception {
        user("13800000001").put("college", new JSONObject().put("school", "武汉大学").put("education", "2")
                .put("depart", "计算机学院").put("campus", "本部"));
        login("13800000001", "secret1");
        Waits.until("login", () -> UserSession.getInstance().isLoggedIn());
        UserCenterDetailInfoActivity detail = start(UserCenterDetailInfoActivity.class, new Intent());
        ListView school = detail.findViewById(R.id.school_info_list);

        school.performItemClick(null, 3, 3);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3); // 博士
        Waits.until("the degree saved", () -> !college().get(1).equals("2"));
        assertEquals(java.util.List.of("武汉大学", "4", "计算机学院", "本部"), college());

        school.performItemClick(null, 1, 1);
        UserCenterDetailInfoEditDepartActivity depart = start(UserCenterDetailInfoEditDepartActivity.class,
                shadowOf(detail).getNextStartedActivity());
        type(depart, R.id.edit_name, "软件学院");
        tap(depart, R.id.save_button);
        Waits.until("the department saved", depart::isFinishing);
        assertEquals(java.util.List.of("武汉大学", "4", "软件学院", "本部"), college());

        school.performItemClick(null, 2, 2);
        UserCenterDetailInfoEditCampusActivity campus = start(UserCenterDetailInfoEditCampusActivity.class,
                shadowOf(detail).getNextStartedActivity());
        type(campus, R.id.edit_name, "东校区");
        tap(campus, R.id.save_button);
        Waits.until("the campus saved", campus::isFinishing);
        assertEquals(java.util.List.of("武汉大学", "4", "软件学院", "东校区"), college());
    }

    @Test
    public void passwordCanBeReset() throws Exception {
        UserCenterLoginZHHBActivity login = start(UserCenterLoginZHHBActivity.class, new Intent());
        tap(login, R.id.user_center_login_forgot);
        UserCenterFindPasswordActivity find = start(UserCenterFindPasswordActivity.class, shadowOf(login).getNextStartedActivity());
        type(find, R.id.find_password_phone_input, "13800000001");
        tap(find, R.id.get_code_button);
        type(find, R.id.find_password_code_input, smsCode("13800000001"));
        tap(find, R.id.find_password_submit_button);
        Waits.until("the code checked", () -> shadowOf(find).peekNextStartedActivity() != null);
        UserCenterEnterNewPwdActivity reset = start(UserCenterEnterNewPwdActivity.class, shadowOf(find).getNextStartedActivity());
        type(reset, R.id.reset_password_input_newpassword_canareditshowhide, "newpass9");
        tap(reset, R.id.submit_button);
        Waits.until("the reset", reset::isFinishing);
        assertEquals("newpass9", user("13800000001").getString("user_password"));
        assertTrue(shadowOf(reset).getResultIntent().getIntExtra("status", 0) == 1);
    }

    @Test
    public void theRightMenuShowsTheUserAfterLoginAndTheLoginPromptAfterLogout() throws Exception {
        org.robolectric.android.controller.ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        main.toggleSecondaryMenu(); // the user opens the right menu
        android.view.View menu = main.getSupportFragmentManager().findFragmentById(R.id.index_right_menu_frame).getView();
        TextView name = menu.findViewById(R.id.tv_person_name);
        tap(menu.findViewById(R.id.tv_person));
        UserCenterLoginZHHBActivity login = start(UserCenterLoginZHHBActivity.class, shadowOf(main).getNextStartedActivity());
        type(login, R.id.user_center_login_account, "13800000001");
        type(login, R.id.user_center_login_password, "secret1");
        tap(login, R.id.user_center_login_submit);
        Waits.until("login", () -> UserSession.getInstance().isLoggedIn());
        screen.pause().resume(); // back on the main screen
        assertEquals("老王", name.getText().toString());
        assertEquals("120金币", ((TextView) menu.findViewById(R.id.tv_person_coin)).getText().toString());

        tap(menu.findViewById(R.id.rl_person_logo));
        UserCenterActivity centre = start(UserCenterActivity.class, shadowOf(main).getNextStartedActivity());
        tap(centre, R.id.user_center_go_voucher); // 退出登录
        assertTrue(centre.isFinishing());
        assertEquals("", PreferenceStore.getInstance(centre).getString("user_name"));
        screen.pause().resume();
        assertEquals("您还没有登录", name.getText().toString());
        assertTrue(menu.findViewById(R.id.tv_person).isShown());
    }

    /** The comments that the tab's list shows (the list's first row is its pull header). */
    static java.util.List<String> shownComments(RightMenuUserCommentManagement screen, int page, int listId) {
        android.support.v4.app.Fragment tab = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vPager + ":" + page);
        ListView list = tab == null || tab.getView() == null ? null : (ListView) tab.getView().findViewById(listId);
        java.util.List<String> shown = new java.util.ArrayList<>();
        for (int i = 1; list != null && list.getAdapter() != null && i < list.getAdapter().getCount() - 1; i++) {
            shown.add(((com.zalvafen.smartcity.bean.news.NewsComment) list.getAdapter().getItem(i)).getContent());
        }
        return shown;
    }

    @Test
    public void myCommentsRepliesToMeAndTheCommentListAndALongPressDeletes() throws Exception {
        login("13800000001", "secret1");
        Waits.until("login", () -> UserSession.getInstance().isLoggedIn());
        RightMenuUserCommentManagement screen = start(RightMenuUserCommentManagement.class, new Intent());
        Waits.until("my comments", () -> shownComments(screen, 0, R.id.list_panel).equals(java.util.List.of("灯光秀真好看")));
        tap(screen, R.id.menu_online_news);
        Waits.until("replies to me", () -> shownComments(screen, 1, R.id.news_list).equals(java.util.List.of("同感")));
        tap(screen, R.id.menu_news_comment);
        Waits.until("the comment list", () -> shownComments(screen, 2, R.id.news_list).equals(java.util.List.of("灯光秀真好看")));

        // long-press the comment and choose 删除 (item 1) in its context menu
        android.view.MenuItem delete = new org.robolectric.fakes.RoboMenuItem(1) {
            @Override
            public android.view.ContextMenu.ContextMenuInfo getMenuInfo() {
                return new android.widget.AdapterView.AdapterContextMenuInfo(null, 1, 0);
            }
        };
        screen.onMenuItemSelected(android.view.Window.FEATURE_CONTEXT_MENU, delete);
        Waits.until("the deletion", () -> shownComments(screen, 2, R.id.news_list).isEmpty());
        assertTrue(portal.store.first("comments", "id", 1).optBoolean("deleted"));
    }

    @Test
    public void aFailedLoadMoreStopsTheFooterOnEachTab() throws Exception {
        for (int i = 3; i <= 11; i++) {
            portal.store.insert("comments", new JSONObject().put("id", i).put("content_id", "101").put("uid", 10001)
                    .put("user_name", "老王").put("content", "评论" + i).put("type", "3").put("created", 1714960000 + i));
            portal.store.insert("comments", new JSONObject().put("id", 100 + i).put("content_id", "101").put("uid", 10002)
                    .put("parent_id", "1").put("user_name", "小李").put("content", "回复" + i).put("type", "3").put("created", 1714961000 + i));
        }
        login("13800000001", "secret1");
        Waits.until("login", () -> UserSession.getInstance().isLoggedIn());
        RightMenuUserCommentManagement screen = start(RightMenuUserCommentManagement.class, new Intent());
        loadMoreFails(screen, 0, R.id.list_panel, "my_comments");
        tap(screen, R.id.menu_online_news);
        loadMoreFails(screen, 1, R.id.news_list, "reply_me");
        tap(screen, R.id.menu_news_comment);
        loadMoreFails(screen, 2, R.id.news_list, "user_list");
    }

    /** Once the tab shows a full first page, the next page fails to load: the footer's spinner gives way to its hint. */
    void loadMoreFails(RightMenuUserCommentManagement screen, int page, int listId, String path) {
        Waits.until("page " + page, () -> shownComments(screen, page, listId).size() == 10);
        portal.on("www.city-portal.example", "/api/comment/" + path, r -> server.CityServer.reply(0, "服务繁忙"));
        ListView list = (ListView) screen.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vPager + ":" + page).getView().findViewById(listId);
        android.view.View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        footer.performClick();
        Waits.until("the footer's hint on page " + page,
                () -> footer.findViewById(R.id.xlistview_footer_hint_textview).getVisibility() == android.view.View.VISIBLE);
    }

    @Test
    public void aCropResultWithoutABitmapLeavesTheAvatarAndShowsAMessage() throws Exception {
        login("13800000001", "secret1");
        Waits.until("login", () -> UserSession.getInstance().isLoggedIn());
        UserCenterActivity centre = start(UserCenterActivity.class, new Intent());
        tap(centre.avatarView);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // 从相册选择
        Intent gallery = shadowOf(centre).getNextStartedActivity();
        shadowOf(centre).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(centre).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // the crop app answers with the picture's address only, no bitmap
        shadowOf(centre).receiveResult(crop, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.parse("content://media/external/images/media/8")));
        assertEquals("获取图片信息失败", ShadowToast.getTextOfLatestToast());
        assertFalse(centre.isFinishing());
    }
}
