package com.zalvafen.smartcity.activity.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zalvafen.smartcity.Waits;
import com.zalvafen.smartcity.activity.common.news.NewsDetailActivity;
import com.zalvafen.smartcity.activity.common.news.NewsGovInfoListActivity;
import com.zalvafen.smartcity.activity.common.news.NewsGovNavActivity;
import com.zalvafen.smartcity.bean.global.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.CityServer;

/** The news tab strip lists the city's channels and the first channel lists its articles. */
@RunWith(RobolectricTestRunner.class)
public class NewsMainTest {
    CityServer server;

    @Before
    public void start() throws Exception {
        server = CityServer.start("{cities: [{cid: 1, city_name: '武汉', three_character_code: 'WUH'}],"
                + "news_categories: [{cid: '3', city: '武汉', channel_id: '1', cat_name: '本地新闻',"
                + "  cat_source: 'http://www.citynews.example/open/client_news?catid=3', cat_source_type: '0'},"
                + " {cid: '4', city: '武汉', channel_id: '1', cat_name: '城市生活',"
                + "  cat_source: 'http://www.citynews.example/open/client_news?catid=4', cat_source_type: '0'}],"
                + "news: [{id: 101, category_id: 3, title: '长江大桥灯光秀', summary: '每晚七点半', created: '1714959000'},"
                + "       {id: 103, category_id: 4, title: '东湖绿道周末限流', summary: '预约入园', created: '1714781700'}]}");
        UserSession.getInstance().setCityName("武汉");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theTabStripListsTheChannelsAndAChannelItsArticles() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsMainActivity.class)
                .putExtra("channelType", 1).putExtra("title", "新闻");
        NewsMainActivity news = Robolectric.buildActivity(NewsMainActivity.class, intent).setup().get();
        Waits.until("the channel tabs", () -> news.tabIndicator != null && news.tabIndicator.getVisibility() == View.VISIBLE);
        assertEquals(2, news.pagerAdapter.getCount());
        assertEquals("本地新闻", news.pagerAdapter.getPageTitle(0));
        assertEquals("城市生活", news.pagerAdapter.getPageTitle(1));
        Waits.until("the first channel's articles", () -> texts(news.getWindow().getDecorView()).contains("长江大桥灯光秀"));
        // an article opens with its id
        android.widget.ListView list = find(news.getWindow().getDecorView(), android.widget.ListView.class);
        org.robolectric.Shadows.shadowOf(list).performItemClick(list.getHeaderViewsCount());
        Intent open = org.robolectric.Shadows.shadowOf(news).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(101, open.getIntExtra("id", -1));
    }

    @Test
    public void theDepartmentTabOpensTheGovernmentInfoList() throws Exception {
        server.store.insert("news_categories", new org.json.JSONObject("{cid: '10', city: '武汉', channel_id: '2', cat_name: '政务公开',"
                + " cat_source: 'http://www.citynews.example/open/gov_departments?catid=10', cat_source_type: '5'}"));
        server.store.insert("gov_departments", new org.json.JSONObject("{category_id: 10, dept_name: '市交通局', dept_cat_id: 31,"
                + " dept_guide_id: 9, dept_file_id: 12}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsMainActivity.class)
                .putExtra("channelType", 2).putExtra("title", "政务");
        NewsMainActivity news = Robolectric.buildActivity(NewsMainActivity.class, intent).setup().get();
        Waits.until("the departments", () -> texts(news.getWindow().getDecorView()).contains("市交通局"));
        android.widget.ListView list = find(news.getWindow().getDecorView(), android.widget.ListView.class);
        org.robolectric.Shadows.shadowOf(list).populateItems();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        list.getChildAt(list.getHeaderViewsCount()).findViewById(com.zalvafen.smartcity.R.id.ll_guide).performClick();
        Intent open = org.robolectric.Shadows.shadowOf(news).getNextStartedActivity();
        assertEquals(NewsGovInfoListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(9, open.getIntExtra("id", -1));
        // the row itself opens the department's sites, for the session's city in its full form too
        UserSession.getInstance().setCityName("武汉市");
        server.store.insert("gov_sites", new org.json.JSONObject("{id: 1, city: '武汉', type_name: '市交通局',"
                + " department_name: '公交线路查询', department_url: 'http://www.citynews.example/bus'}"));
        org.robolectric.Shadows.shadowOf(list).performItemClick(list.getHeaderViewsCount());
        NewsGovNavActivity nav = Robolectric.buildActivity(NewsGovNavActivity.class,
                org.robolectric.Shadows.shadowOf(news).getNextStartedActivity()).setup().get();
        Waits.until("the department's sites", () -> texts(nav.getWindow().getDecorView()).contains("公交线路查询"));
    }

    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v) && v.isShown()) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            T found = find(((android.view.ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }
}
