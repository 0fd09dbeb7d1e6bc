package com.zalvafen.smartcity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.zalvafen.smartcity.activity.common.activity.ActivityDetailActivity;
import com.zalvafen.smartcity.activity.common.activity.ActivityMainActivity;
import com.zalvafen.smartcity.ui.XListView;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** City events: the list loads, refreshes and loads more; an event opens with its dates and place. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.zalvafen.smartcity.utils")
public class EventsTest {
    private server.CityServer cityServer;

    @Before
    public void start() throws Exception {
        JSONArray events = new JSONArray();
        for (int id = 1; id <= 12; id++) {
            events.put(event(id));
        }
        cityServer = server.CityServer.start(new JSONObject().put("activities", events).toString());
    }

    @After
    public void stop() {
        cityServer.stop();
    }

    private static JSONObject event(int id) throws Exception {
        return new JSONObject().put("id", id).put("city", "武汉").put("activity_type", 1).put("title", "活动" + id)
                .put("type", "演出").put("start_time", "2024-05-0" + (id % 9 + 1)).put("end_time", "2024-06-01")
                .put("location", "江滩" + id).put("thumb_image", "").put("detail_image", "").put("detail", "详情")
                .put("activity_url", "").put("host_by", "市文化局").put("status", 1);
    }

    private static int rows(XListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter == null ? 0 : adapter.getCount() - 2; // header and footer
    }

    private static String title(XListView list, int row) {
        return ((TextView) list.getAdapter().getView(row + 1, null, list).findViewById(R.id.activity_name)).getText().toString();
    }

    @Test
    public void eventListLoadsRefreshesLoadsMoreAndOpensAnEvent() throws Exception {
        ActivityMainActivity activity = Robolectric.buildActivity(ActivityMainActivity.class,
                new Intent().putExtra("channelId", 3)).setup().get();
        XListView list = activity.findViewById(R.id.activity_list_view);
        Waits.until("first page", () -> rows(list) == 10);
        assertEquals("活动12", title(list, 0));

        // pull up: the footer loads the older events
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        Waits.until("older events", () -> rows(list) == 12);

        // pull down: a newer event appears on top
        cityServer.store.insert("activities", event(13));
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 400, 0));
        Waits.until("newer event", () -> rows(list) == 13);
        assertEquals("活动13", title(list, 0));

        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityDetailActivity.class.getName(), detail.getComponent().getClassName());
        ActivityDetailActivity screen = Robolectric.buildActivity(ActivityDetailActivity.class, detail).setup().get();
        TextView dates = screen.findViewById(R.id.start_date);
        Waits.until("event detail", () -> dates.getText().length() > 0);
        assertEquals("活动12", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        assertEquals("2024-05-04————2024-06-01", dates.getText().toString());
        assertEquals("江滩12", ((TextView) screen.findViewById(R.id.place)).getText().toString());
    }
}
