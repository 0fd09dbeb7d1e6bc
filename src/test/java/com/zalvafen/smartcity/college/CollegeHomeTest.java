package com.zalvafen.smartcity.college;

import static com.zalvafen.smartcity.college.CollegeScreens.shows;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.Waits;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.college.activitys.CollegeMainActivity;
import com.zalvafen.smartcity.college.callback.CollegeDataCallback;
import com.zalvafen.smartcity.college.task.SchoolListTask;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import server.CityServer;

/** The campus home opens from the left menu with the nearest college and its activity cards. */
@RunWith(RobolectricTestRunner.class)
public class CollegeHomeTest {
    CityServer server;

    @Before
    public void start() throws Exception {
        server = CityServer.start(CollegeScreens.SEED);
        UserSession.getInstance().clear();
        // the user stands next to 武汉大学
        UserSession.getInstance().saveCoordinates(30.5405, 114.3653);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void homeShowsTheCollegeAndSwitchingChangesTheCards() {
        // the left menu's campus entry (type 7, count 3): the activities tab
        CollegeMainActivity home = Robolectric.buildActivity(CollegeMainActivity.class,
                new Intent().putExtra("channel", 2)).setup().get();
        TextView college = home.findViewById(R.id.college_name);
        Waits.until("the college", () -> "武汉大学".equals(college.getText().toString()));
        Waits.until("its cards", () -> shows(home.findViewById(R.id.college_main_body), "周末登珞珈山"));

        home.findViewById(R.id.college_selector).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Waits.until("the other college", () -> "华中科技大学".equals(college.getText().toString()));
        Waits.until("its cards", () -> shows(home.findViewById(R.id.college_main_body), "读书分享会")
                && !shows(home.findViewById(R.id.college_main_body), "周末登珞珈山"));
    }

    @Test
    public void aRefusedSchoolListIsDeliveredAsAFailure() {
        server.on("api.example", "/college/map/schools", r -> CityServer.reply(0, "busy"));
        int[] delivered = {-1};
        CollegeDataCallback callback = new CollegeDataCallback() {
            @Override
            public void onDataLoaded(List list, int result) {
                delivered[0] = result;
            }

            @Override
            public void onDataLoaded(Map map, int result) {
            }
        };
        new SchoolListTask(callback).execute();
        Waits.until("the school list answer", () -> delivered[0] != -1);
        assertEquals(0, delivered[0]);
    }

    @Test
    public void eachTabOpensItsPage() {
        CollegeScreens.login(10001, "小明");
        CollegeMainActivity home = Robolectric.buildActivity(CollegeMainActivity.class).setup().get();
        int[] tabs = {R.id.tab_personalcenter, R.id.tab_group, R.id.tab_guidemap, R.id.tab_more, R.id.tab_market};
        String[] pages = {"PersonalCenterFragment", "ActivitiesListFragment", "GuideMapFragment", "ActivityGridFragment", "MarketFragment"};
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(tabs[i]).performClick();
            shadowOf(getMainLooper()).idle();
            Fragment page = home.getSupportFragmentManager().findFragmentById(R.id.college_main_body);
            assertEquals(pages[i], page.getClass().getSimpleName());
            assertTrue(page.getView().isShown());
        }
    }
}
