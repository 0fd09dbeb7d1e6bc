package com.zalvafen.smartcity.third.itv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.Waits;
import com.zalvafen.smartcity.third.itv.activity.MovieDetailActivity;
import com.zalvafen.smartcity.third.itv.activity.MovieListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.CityServer;

/** A movie category (as the home's 经视直播 shortcut opens it) lists its movies and opens one. */
@RunWith(RobolectricTestRunner.class)
public class MovieScreensTest {
    CityServer server;

    @Before
    public void start() throws Exception {
        server = CityServer.start("{movies: [{id: 503, cid: 16, name: '经视新闻直播', summary: '每日新闻', director: '张强', actors: '赵敏', url: 'http://itv.smartcity.example/live/16.m3u8'},"
                + " {id: 501, cid: 1, name: '长江之歌', summary: '纪录片'}]}");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aCategoryListsItsMoviesAndOpensOne() {
        Intent intent = new Intent().putExtra("cid", 16).putExtra("cname", "经视直播");
        MovieListActivity list = Robolectric.buildActivity(MovieListActivity.class, intent).setup().get();
        LinearLayout movies = (LinearLayout) list.findViewById(R.id.itv_movie_container);
        Waits.until("the category's movies", () -> movies.getChildCount() > 0);
        assertEquals(1, movies.getChildCount());
        movies.getChildAt(0).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        MovieDetailActivity detail = Robolectric.buildActivity(MovieDetailActivity.class, open).setup().get();
        TextView title = (TextView) detail.findViewById(R.id.itv_title);
        Waits.until("the movie's detail", () -> title.getText().toString().equals("经视新闻直播"));
        assertEquals("每日新闻", ((TextView) detail.findViewById(R.id.itv_movie_summary)).getText().toString());
    }
}
