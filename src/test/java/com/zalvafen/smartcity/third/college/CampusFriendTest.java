package com.zalvafen.smartcity.third.college;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.Waits;
import com.zalvafen.smartcity.college.newswall.activitys.CollegeNewswallActivity;
import com.zalvafen.smartcity.third.college.common.AppConstants;
import com.zalvafen.smartcity.third.college.friend.FriendDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.CityServer;

/** A campus friend's profile, opened as a weibo post's author avatar opens it. */
@RunWith(RobolectricTestRunner.class)
public class CampusFriendTest {
    CityServer server;

    @Before
    public void start() throws Exception {
        server = CityServer.start("{campus_users: [{id: 20002, nick: '小红', school: '武汉大学', education: 2, photo: ''}],"
                + "users: [{user_id: 20002, nick: '小红'}],"
                + "college_posts: [{id: 1, publisher: 20002, category: 7, objective: 0, parent: 0, topic_id: 0, content: '图书馆今天开到十点', photos: '0', created: 1714900000}]}");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void profileOpensFromAWeiboPost() {
        CollegeNewswallActivity wall = Robolectric.buildActivity(CollegeNewswallActivity.class).setup().get();
        ListView posts = wall.findViewById(R.id.college_newswall_list);
        Waits.until("the post", () -> avatar(posts) != null);
        avatar(posts).performClick();
        Intent intent = shadowOf(wall).getNextStartedActivity();
        assertEquals(20002, intent.getIntExtra(AppConstants.personIdKey, 0));
        Activity profile = Robolectric.buildActivity(FriendDetailActivity.class, intent).setup().get();
        TextView name = profile.findViewById(R.id.friend_detail_name);
        Waits.until("the profile", () -> "小红".equals(name.getText().toString()));
        Waits.until("the school", () -> "武汉大学".equals(((TextView) profile.findViewById(R.id.friend_detail_school)).getText().toString()));
    }

    /** The author avatar of the wall's post row, once the row shows. */
    private static View avatar(ListView posts) {
        for (int i = 0; posts.getAdapter() != null && i < posts.getAdapter().getCount(); i++) {
            View row = posts.getAdapter().getView(i, null, posts);
            if (row != null && row.findViewById(R.id.avatar) != null) {
                return row.findViewById(R.id.avatar);
            }
        }
        return null;
    }
}
