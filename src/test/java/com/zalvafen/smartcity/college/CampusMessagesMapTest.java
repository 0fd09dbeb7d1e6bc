package com.zalvafen.smartcity.college;

import static com.zalvafen.smartcity.college.CollegeScreens.login;
import static com.zalvafen.smartcity.college.CollegeScreens.shows;
import static com.zalvafen.smartcity.college.CollegeScreens.stored;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.Marker;
import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.Waits;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.college.domain.User;
import com.zalvafen.smartcity.college.guidemap.activitys.CollegeAMapCategoryActivity;
import com.zalvafen.smartcity.college.guidemap.activitys.CollegeAMapPoiDetailActivity;
import com.zalvafen.smartcity.college.guidemap.activitys.CollegeAMapQueryActivity;
import com.zalvafen.smartcity.college.guidemap.activitys.CollegeGuidemapActivity;
import com.zalvafen.smartcity.college.guidemap.activitys.CollegePoiMapInfoMultiActivity;
import com.zalvafen.smartcity.college.guidemap.bean.PoiItem2;
import com.zalvafen.smartcity.college.message.activitys.BlacklistActivity;
import com.zalvafen.smartcity.college.message.activitys.MessageChatActivity;
import com.zalvafen.smartcity.college.message.activitys.MessageDialogHistoryActivity;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.CityServer;

/** Campus private messages and the guide map. */
@RunWith(RobolectricTestRunner.class)
public class CampusMessagesMapTest {
    static final String SEED = "{users: [{user_id: 10001, nick: '小明'}, {user_id: 10002, nick: '小红'}, {user_id: 10003, nick: '小刚'}],"
            + "college_blacklist: [{user_id: 10001, block_id: 10003}],"
            + "college_poi_types: [{type_id: 1, title: '餐饮'}, {type_id: 2, title: '景点'}],"
            + "college_pois: [{up_id: 11, univ_id: 1, type: 1, up_name: '桂园食堂', up_desc: '早餐很好', up_lat: '30.5410', up_lon: '114.3660'},"
            + " {up_id: 12, univ_id: 1, type: 1, up_name: '枫园食堂', up_desc: '夜宵', up_lat: '30.5380', up_lon: '114.3640'},"
            + " {up_id: 13, univ_id: 1, type: 2, up_name: '樱花大道', up_desc: '三月赏樱', up_lat: '30.5420', up_lon: '114.3670',"
            + "  up_photos: 'http://img.example/sakura.jpg'}]}";

    CityServer server;

    @Before
    public void start() throws Exception {
        server = CityServer.start(SEED);
        UserSession.getInstance().clear();
        login(10001, "小明");
        SmartCityApplication.selectedIndex = 1;
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aSentMessageShowsInTheChatAndAmongRecentContacts() throws Exception {
        User red = new User();
        red.id = 10002;
        red.name = "小红";
        MessageChatActivity chat = Robolectric.buildActivity(MessageChatActivity.class,
                new Intent().putExtra("_receiver", red)).setup().get();
        ((EditText) chat.findViewById(R.id.chat_edittext)).setText("明天一起自习吗");
        chat.findViewById(R.id.chat_send_button).performClick();
        Waits.until("the message sent", () -> stored(server, "college_messages", "content", "明天一起自习吗") != null);
        assertEquals(10002, stored(server, "college_messages", "content", "明天一起自习吗").getInt("receiver"));
        assertEquals(true, shows(chat.findViewById(R.id.pull_refresh_list), "明天一起自习吗"));

        MessageDialogHistoryActivity recent = Robolectric.buildActivity(MessageDialogHistoryActivity.class).setup().get();
        Waits.until("the recent contact", () -> shows(recent.findViewById(R.id.pull_refresh_list), "小红"));
    }

    @Test
    public void aBlacklistedUserIsListed() {
        BlacklistActivity blacklist = Robolectric.buildActivity(BlacklistActivity.class).setup().get();
        Waits.until("the blocked user", () -> shows(blacklist.findViewById(R.id.pull_refresh_listview), "小刚"));
    }

    @Test
    public void aCategoryListsItsPlacesAndShowsThemAsMarkers() throws Exception {
        CollegeGuidemapActivity guide = Robolectric.buildActivity(CollegeGuidemapActivity.class).setup().get();
        guide.findViewById(R.id.collegeamap_category_button).performClick();
        Intent open = shadowOf(guide).getNextStartedActivity();
        assertEquals(CollegeAMapCategoryActivity.class.getName(), open.getComponent().getClassName());
        CollegeAMapCategoryActivity categories = Robolectric.buildActivity(CollegeAMapCategoryActivity.class, open).setup().get();
        ViewPager pager = categories.findViewById(R.id.vp);
        Waits.until("the first category's places", () -> pager.getChildCount() > 0
                && shows(pager.getChildAt(0), "桂园食堂") && shows(pager.getChildAt(0), "枫园食堂"));

        categories.findViewById(R.id.btn_amap).performClick();
        Intent next = shadowOf(categories).getNextStartedActivity();
        assertEquals(CollegePoiMapInfoMultiActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, ((List) next.getSerializableExtra("poi")).size());
        CollegePoiMapInfoMultiActivity map = Robolectric.buildActivity(CollegePoiMapInfoMultiActivity.class, next).setup().get();
        Field markers = CollegePoiMapInfoMultiActivity.class.getDeclaredField("markers");
        markers.setAccessible(true);
        List<Marker> onMap = (List<Marker>) markers.get(map);
        assertEquals("桂园食堂", onMap.get(0).getTitle());
        assertEquals("枫园食堂", onMap.get(1).getTitle());
    }

    @Test
    public void aTappedMarkerOpensTheDetailOfItsPlace() throws Exception {
        ArrayList<PoiItem2> pois = new ArrayList<>();
        pois.add(new PoiItem2("11", "桂园食堂", "早餐很好", "30.5410", "114.3660"));
        pois.add(new PoiItem2("12", "枫园食堂", "夜宵", "30.5380", "114.3640"));
        CollegePoiMapInfoMultiActivity map = Robolectric.buildActivity(CollegePoiMapInfoMultiActivity.class,
                new Intent().putExtra("poi", pois)).setup().get();
        Field markers = CollegePoiMapInfoMultiActivity.class.getDeclaredField("markers");
        markers.setAccessible(true);
        Constructor<?> listener = Class.forName(CollegePoiMapInfoMultiActivity.class.getPackage().getName()
                + ".PoiMarkerClickListener").getDeclaredConstructor(CollegePoiMapInfoMultiActivity.class);
        listener.setAccessible(true);
        ((AMap.OnMarkerClickListener) listener.newInstance(map)).onMarkerClick(((List<Marker>) markers.get(map)).get(1));

        map.findViewById(R.id.college_poi_map_info).performClick();
        Intent next = shadowOf(map).getNextStartedActivity();
        assertEquals(12, next.getIntExtra("uid", -1));
        assertEquals("枫园食堂", next.getStringExtra("title"));
    }

    @Test
    public void aKeywordFindsAPlaceAndItsDetailOpens() {
        CollegeAMapQueryActivity query = Robolectric.buildActivity(CollegeAMapQueryActivity.class).setup().get();
        ((EditText) query.findViewById(R.id.et_college_amap_query)).setText("樱花");
        query.findViewById(R.id.college_amap_query_search).performClick();
        ListView found = query.findViewById(R.id.pannel_college_amap_poi_list);
        Waits.until("the place", () -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);

        Intent next = shadowOf(query).getNextStartedActivity();
        CollegeAMapPoiDetailActivity detail = Robolectric.buildActivity(CollegeAMapPoiDetailActivity.class, next).setup().get();
        Waits.until("its detail", () -> "三月赏樱".equals(((TextView) detail.findViewById(R.id.hours)).getText().toString()));
        assertEquals("樱花大道", ((TextView) detail.findViewById(R.id.address)).getText().toString());
    }
}
