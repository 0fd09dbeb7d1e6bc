package com.zalvafen.smartcity.college;

import static com.zalvafen.smartcity.college.CollegeScreens.login;
import static com.zalvafen.smartcity.college.CollegeScreens.shows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.Waits;
import com.zalvafen.smartcity.activity.common.usercenter.UserCenterLoginZHHBActivity;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.college.activitys.ActivitiesCreateActivity;
import com.zalvafen.smartcity.college.activitys.ActivitiesCreatedListActivity;
import com.zalvafen.smartcity.college.activitys.ActivitiesDetailActivity;
import com.zalvafen.smartcity.college.activitys.ActivitiesEditActivity;
import com.zalvafen.smartcity.college.activitys.ActivitiesGroupSearchActivity;
import com.zalvafen.smartcity.college.activitys.ActivitiesJoinedListActivity;
import com.zalvafen.smartcity.college.activitys.CollegeMainActivity;
import com.zalvafen.smartcity.college.domain.Activities;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.CityServer;

/** Campus activities: publish, join, edit, search, and the login a logged-out user is sent to. */
@RunWith(RobolectricTestRunner.class)
public class CollegeActivitiesTest {
    CityServer server;

    @Before
    public void start() throws Exception {
        server = CityServer.start(CollegeScreens.SEED);
        UserSession.getInstance().clear();
    }

    @After
    public void stop() {
        server.stop();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void publishedActivityIsListedUnderCreated() throws Exception {
        login(10002, "小红");
        UserSession.getInstance().saveCoordinates(30.5405, 114.3653);
        // the campus home's activities tab (武汉大学), then the left menu's "publish an activity" entry
        CollegeMainActivity home = open(CollegeMainActivity.class, new Intent().putExtra("channel", 2));
        Waits.until("the college's cards", () -> shows(home.findViewById(R.id.college_main_body), "周末登珞珈山"));
        ActivitiesCreateActivity create = open(ActivitiesCreateActivity.class, new Intent());
        create.findViewById(R.id.create_text_item).performClick();
        ((EditText) create.findViewById(R.id.create_title_input)).setText("篮球友谊赛");
        ((EditText) create.findViewById(R.id.create_content_input)).setText("周五下午体育馆");
        create.findViewById(R.id.create_ok).performClick();
        // no type chosen yet: the type picker opens first
        Dialog picker = ShadowDialog.getLatestDialog();
        GridView types = picker.findViewById(R.id.gridView);
        types.performItemClick(null, 0, 0);
        create.findViewById(R.id.create_ok).performClick();
        Waits.until("the activity is saved", create::isFinishing);
        assertEquals("篮球友谊赛", server.store.first("college_activities", "creator", 10002).getString("title"));
        Waits.until("the new card on the home", () -> shows(home.findViewById(R.id.college_main_body), "篮球友谊赛"));

        ActivitiesCreatedListActivity created = open(ActivitiesCreatedListActivity.class, new Intent());
        Waits.until("my activity is listed", () -> shows(created.findViewById(R.id.pull_refresh_list), "篮球友谊赛"));
    }

    @Test
    public void joinedActivityIsListedUnderJoined() {
        login(10002, "小红");
        ActivitiesDetailActivity detail = open(ActivitiesDetailActivity.class,
                new Intent().setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("_activitiesId", 1));
        TextView join = detail.findViewById(R.id.detail_join);
        Waits.until("the detail", () -> shows(detail.findViewById(R.id.user_title), "周末登珞珈山"));
        join.performClick();
        Waits.until("joined", () -> "已参加".equals(join.getText().toString()));

        ActivitiesJoinedListActivity joined = open(ActivitiesJoinedListActivity.class, new Intent());
        Waits.until("the joined activity", () -> shows(joined.findViewById(R.id.activities_list_view), "周末登珞珈山"));
    }

    @Test
    public void editingChangesTheActivity() throws Exception {
        login(10001, "小明");
        Activities activities = new Activities();
        activities.id = 1;
        ActivitiesEditActivity edit = open(ActivitiesEditActivity.class, new Intent().putExtra("_activities", activities));
        EditText name = edit.findViewById(R.id.activity_name);
        Waits.until("the loaded activity", () -> "周末登珞珈山".equals(name.getText().toString()));
        name.setText("周末登磨山");
        edit.findViewById(R.id.header_right).performClick();
        JSONObject stored = server.store.first("college_activities", "id", 1);
        Waits.until("the edit is saved", edit::isFinishing);
        assertEquals("周末登磨山", stored.getString("title"));
    }

    @Test
    public void searchFindsTheActivity() {
        ActivitiesGroupSearchActivity search = open(ActivitiesGroupSearchActivity.class, new Intent());
        EditText keyword = search.findViewById(R.id.search_edit);
        keyword.setText("珞珈");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Waits.until("the search result", () -> shows(search.findViewById(R.id.view_pager), "周末登珞珈山"));
    }

    @Test
    public void loggedOutUserIsSentToLogin() {
        ActivitiesJoinedListActivity joined = open(ActivitiesJoinedListActivity.class, new Intent());
        Intent next = shadowOf(joined).getNextStartedActivity();
        assertEquals(UserCenterLoginZHHBActivity.class.getName(), next.getComponent().getClassName());
    }
}
