package com.zalvafen.smartcity.college;

import static com.zalvafen.smartcity.college.CollegeScreens.login;
import static com.zalvafen.smartcity.college.CollegeScreens.shows;
import static com.zalvafen.smartcity.college.CollegeScreens.stored;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.Waits;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.college.group.activitys.GroupCreateActivity;
import com.zalvafen.smartcity.college.group.activitys.GroupDetailActivity;
import com.zalvafen.smartcity.college.group.activitys.GroupEditActivity;
import com.zalvafen.smartcity.college.group.activitys.GroupListActivity;
import com.zalvafen.smartcity.college.group.activitys.GroupManageActivity;
import com.zalvafen.smartcity.college.group.activitys.GroupMemberListActivity;
import com.zalvafen.smartcity.college.personalcenter.activitys.PersonalCenterActivity;
import com.zalvafen.smartcity.college.personalcenter.activitys.PersonalCenterMessageActivity;
import com.zalvafen.smartcity.utils.pulltorefresh.library.PullToRefreshListView2;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.CityServer;

/** Campus groups and the personal centre: create, list, edit, join, approve, leave; the centre's tabs. */
@RunWith(RobolectricTestRunner.class)
public class CampusGroupsTest {
    static final String SEED = "{users: [{user_id: 10001, nick: '小明'}, {user_id: 10002, nick: '小红'}],"
            + "college_groups: [{id: 1, name: '登山社', intro: '每周爬山', category: '运动', owner: 10001}],"
            + "college_activities: [{id: 1, group_id: 1, title: '周末登珞珈山', content: '八点集合', time: 1714959000000, creator: 10002}],"
            + "market_items: [{id: 1, owner: 10002, title: '旧台灯', type: 1, category: '生活用品', price: '20', images: []}],"
            + "college_messages: [{id: 1, sender: 10001, receiver: 10002, content: '周末一起爬山吗', time: 1714959000, read: 0}],"
            + "college_posts: [{id: 1, publisher: 10002, category: 7, objective: 0, parent: 0, content: '今天天气真好', photos: '0', created: 1714959000}]}";
    CityServer server;

    @Before
    public void start() throws Exception {
        server = CityServer.start(SEED);
        UserSession.getInstance().clear();
    }

    @After
    public void stop() {
        server.stop();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static AdapterView<?> list(View root, int id) {
        return ((PullToRefreshListView2) root.findViewById(id)).getRefreshableView();
    }

    /** Clicks the control with the id in the row of the adapter view that shows the text. */
    static void clickInRow(AdapterView<?> list, String text, int id) {
        Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, (ViewGroup) list);
            if (shows(row, text)) {
                row.findViewById(id).performClick();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The number of rows of the adapter view that show the text. */
    static int rowsShowing(AdapterView<?> list, String text) {
        int n = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            n += shows(list.getAdapter().getView(i, null, (ViewGroup) list), text) ? 1 : 0;
        }
        return n;
    }

    /** The user pulls the pull-to-refresh list down from its start. */
    static void pullDown(View pullList) {
        long t = SystemClock.uptimeMillis();
        pullList.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pullList.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 400, 0));
        pullList.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 400, 0));
    }

    @Test
    public void createdGroupIsAmongMyGroupsAndInItsCategory() {
        login(10002, "小红");
        GroupCreateActivity create = open(GroupCreateActivity.class, new Intent());
        ((EditText) create.findViewById(R.id.edt_title)).setText("摄影社");
        ((EditText) create.findViewById(R.id.edt_detail)).setText("一起拍照");
        create.findViewById(R.id.btn_submit).performClick();
        // no category yet: the picker opens; 社团 is the fourth
        ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gridView)).performItemClick(null, 3, 3);
        create.findViewById(R.id.btn_submit).performClick();
        Waits.until("the group is created", create::isFinishing);
        assertEquals("社团", stored(server, "college_groups", "name", "摄影社").optString("category"));

        PersonalCenterActivity centre = open(PersonalCenterActivity.class, new Intent().putExtra("channel", 2));
        Waits.until("it is among my groups", () -> shows(centre.findViewById(R.id.pc_tabs_first), "摄影社"));

        GroupListActivity list = open(GroupListActivity.class, new Intent());
        Waits.until("the newest groups", () -> shows(list.findViewById(R.id.group_list), "登山社"));
        ViewGroup tabs = list.findViewById(R.id.group_list_tabs);
        tabs.getChildAt(5).performClick();
        Waits.until("it is in its category", () -> shows(list.findViewById(R.id.group_list), "摄影社")
                && !shows(list.findViewById(R.id.group_list), "登山社"));
    }

    @Test
    public void ownerEditsTheGroup() {
        login(10001, "小明");
        GroupDetailActivity detail = open(GroupDetailActivity.class, new Intent().putExtra("_groupid", 1));
        Waits.until("the group", () -> shows(detail.findViewById(R.id.designer_name_text), "登山社"));
        detail.findViewById(R.id.group_btn_join).performClick();
        GroupManageActivity manage = open(GroupManageActivity.class, shadowOf(detail).getNextStartedActivity());
        manage.findViewById(R.id.group_manage_edit).performClick();
        GroupEditActivity edit = open(GroupEditActivity.class, shadowOf(manage).getNextStartedActivity());
        Waits.until("the form", () -> edit.findViewById(R.id.form_layout).getVisibility() == View.VISIBLE);
        ((EditText) edit.findViewById(R.id.title_summary_edit)).setText("登山协会");
        edit.findViewById(R.id.btn_search).performClick();
        Waits.until("the group is saved", edit::isFinishing);
        assertEquals("登山协会", stored(server, "college_groups", "id", 1).optString("name"));
        assertEquals("登山协会", ((TextView) manage.findViewById(R.id.top_view_text)).getText().toString());
    }

    @Test
    public void joinIsApprovedByTheOwnerThenLeft() {
        login(10002, "小红");
        GroupDetailActivity detail = open(GroupDetailActivity.class, new Intent().putExtra("_groupid", 1));
        Waits.until("the group", () -> shows(detail.findViewById(R.id.designer_name_text), "登山社"));
        detail.findViewById(R.id.group_btn_join).performClick();
        Waits.until("the application is sent", () -> stored(server, "college_group_members", "user_id", 10002) != null);

        login(10001, "小明");
        GroupMemberListActivity members = open(GroupMemberListActivity.class, new Intent().putExtra("_groupid", 1));
        members.findViewById(R.id.group_apply_tab).performClick();
        View applications = members.findViewById(R.id.group_apply_page);
        Waits.until("the application", () -> shows(applications, "小红"));
        clickInRow(list(applications, R.id.dlv), "小红", R.id.group_user_pass);
        Waits.until("the member is approved", () -> stored(server, "college_group_members", "user_id", 10002).optInt("state") == 1);
        GroupMemberListActivity after = open(GroupMemberListActivity.class, new Intent().putExtra("_groupid", 1));
        Waits.until("she is among the members", () -> shows(after.findViewById(R.id.group_members_page), "小红"));

        login(10002, "小红");
        PersonalCenterActivity centre = open(PersonalCenterActivity.class, new Intent().putExtra("channel", 2));
        View mine = centre.findViewById(R.id.pc_tabs_first);
        Waits.until("the joined group", () -> shows(mine, "登山社"));
        clickInRow(list(mine, R.id.list_view), "登山社", R.id.pc_group_leave);
        Waits.until("the group is left", () -> stored(server, "college_group_members", "user_id", 10002).optInt("state") == -1);
    }

    @Test
    public void personalCentreTabsShowMyActivitiesGroupsItemsPostsAndMessages() {
        login(10002, "小红");
        PersonalCenterActivity centre = open(PersonalCenterActivity.class, new Intent().putExtra("channel", 1));
        Waits.until("my activities", () -> shows(centre.findViewById(R.id.pc_tabs_second), "周末登珞珈山"));
        centre.findViewById(R.id.pc_tab_groups).performClick();
        Waits.until("my groups tab", () -> centre.findViewById(R.id.pc_tabs_first).getVisibility() == View.VISIBLE);
        centre.findViewById(R.id.pc_tab_items).performClick();
        Waits.until("my items", () -> shows(centre.findViewById(R.id.pc_page_items), "旧台灯"));
        centre.findViewById(R.id.pc_tab_weibo).performClick();
        Waits.until("my posts", () -> shows(centre.findViewById(R.id.pc_page_weibo), "今天天气真好"));

        PersonalCenterMessageActivity messages = open(PersonalCenterMessageActivity.class, new Intent().putExtra("unread", true));
        Waits.until("my messages", () -> shows(messages.findViewById(R.id.pc_container), "周末一起爬山吗"));
    }

    @Test
    public void pullingMembersAndApplicationsDownRefreshesThem() throws Exception {
        server.store.insert("users", new JSONObject("{user_id: 10003, nick: '小刚'}"));
        server.store.insert("users", new JSONObject("{user_id: 10004, nick: '小李'}"));
        server.store.insert("users", new JSONObject("{user_id: 10005, nick: '小王'}"));
        server.store.insert("college_group_members", new JSONObject("{group_id: 1, user_id: 10002, state: 1}"));
        server.store.insert("college_group_members", new JSONObject("{group_id: 1, user_id: 10003, state: 0}"));
        login(10001, "小明");
        GroupMemberListActivity members = open(GroupMemberListActivity.class, new Intent().putExtra("_groupid", 1));
        View memberPage = members.findViewById(R.id.group_members_page);
        Waits.until("the members", () -> shows(memberPage, "小红"));
        server.store.insert("college_group_members", new JSONObject("{group_id: 1, user_id: 10004, state: 1}"));
        pullDown(memberPage.findViewById(R.id.dlv));
        Waits.until("the refreshed members", () -> shows(memberPage, "小李"));
        assertEquals(1, rowsShowing(list(memberPage, R.id.dlv), "小红"));

        members.findViewById(R.id.group_apply_tab).performClick();
        View applyPage = members.findViewById(R.id.group_apply_page);
        Waits.until("the applications", () -> shows(applyPage, "小刚"));
        server.store.insert("college_group_members", new JSONObject("{group_id: 1, user_id: 10005, state: 0}"));
        pullDown(applyPage.findViewById(R.id.dlv));
        Waits.until("the refreshed applications", () -> shows(applyPage, "小王"));
        assertEquals(1, rowsShowing(list(applyPage, R.id.dlv), "小刚"));
    }

    @Test
    public void applicationsLoadAgainIntoARecreatedView() throws Exception {
        server.store.insert("users", new JSONObject("{user_id: 10003, nick: '小刚'}"));
        server.store.insert("college_group_members", new JSONObject("{group_id: 1, user_id: 10003, state: 0}"));
        login(10001, "小明");
        GroupMemberListActivity members = open(GroupMemberListActivity.class, new Intent().putExtra("_groupid", 1));
        members.findViewById(R.id.group_apply_tab).performClick();
        View applyPage = members.findViewById(R.id.group_apply_page);
        Waits.until("the applications", () -> shows(applyPage, "小刚"));
        // the fragment keeps its instance but gets a new view
        Fragment apply = members.getSupportFragmentManager().findFragmentById(R.id.group_apply_page);
        members.getSupportFragmentManager().beginTransaction().detach(apply).commit();
        members.getSupportFragmentManager().executePendingTransactions();
        members.getSupportFragmentManager().beginTransaction().attach(apply).commit();
        members.getSupportFragmentManager().executePendingTransactions();
        members.findViewById(R.id.group_apply_tab).performClick();
        Waits.until("the applications in the new view", () -> shows(applyPage, "小刚"));
    }
}
