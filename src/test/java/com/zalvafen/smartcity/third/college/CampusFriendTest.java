package com.zalvafen.smartcity.third.college;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.Waits;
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
        server = CityServer.start("{campus_users: [{id: 20002, nick: '小红', school: '武汉大学', education: 2, photo: ''}]}");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void profileOpensFromAWeiboPost() {
        Intent intent = new Intent().putExtra(AppConstants.personIdKey, 20002);
        Activity profile = Robolectric.buildActivity(FriendDetailActivity.class, intent).setup().get();
        TextView name = profile.findViewById(R.id.friend_detail_name);
        Waits.until("the profile", () -> "小红".equals(name.getText().toString()));
        Waits.until("the school", () -> "武汉大学".equals(((TextView) profile.findViewById(R.id.friend_detail_school)).getText().toString()));
    }
}
