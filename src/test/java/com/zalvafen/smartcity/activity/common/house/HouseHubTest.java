package com.zalvafen.smartcity.activity.common.house;

import static com.zalvafen.smartcity.activity.common.house.HouseSearchTest.locate;
import static com.zalvafen.smartcity.activity.common.house.HouseSearchTest.texts;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.Waits;
import com.zalvafen.smartcity.activity.fragment.HouseMainActivity;
import com.zalvafen.smartcity.ui.XListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.CityServer;

/** The housing hub (news tabs and recommended houses) and the nearby search. */
@RunWith(RobolectricTestRunner.class)
public class HouseHubTest {
    private CityServer server;

    /** A news category of the house channel (7) with its list's address. */
    private static String category(int cid, String name) {
        return "{\"cid\": \"" + cid + "\", \"city\": \"武汉\", \"channel_id\": \"7\", \"cat_name\": \"" + name + "\", "
                + "\"cat_source\": \"http://www.citynews.example/open/client_news?catid=" + cid + "\"}";
    }

    /** All views of a class under a view. */
    private static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(find(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }

    @Before
    public void start() throws Exception {
        server = CityServer.start("{\"houses\": [" + HouseSearchTest.HOUSES + "], "
                + "\"cities\": [{\"cid\": 1, \"city_name\": \"武汉\", \"three_character_code\": \"WUH\"}], "
                + "\"news_categories\": [" + category(71, "政策要闻") + "," + category(72, "楼市快递") + "], "
                + "\"news\": [{\"id\": 701, \"category_id\": \"71\", \"title\": \"房贷利率下调\", \"summary\": \"首套房贷利率下调\", \"created\": \"1400000000\"}]}");
        HouseSearchTest.newProcess();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theHubListsItsNewsTabsAndTheRecommendedHouses() {
        Intent intent = new Intent(); // as the left menu opens the house channel
        intent.putExtra("channelId", 7);
        intent.putExtra("parent_title", "房产");
        HouseMainActivity hub = Robolectric.buildActivity(HouseMainActivity.class, intent).setup().get();
        View tabs = hub.findViewById(R.id.tab_page_indicator);
        Waits.until("news tabs", () -> tabs.isShown());
        List<String> tabTitles = new ArrayList<>();
        find(tabs, TextView.class).forEach(t -> tabTitles.add(t.getText().toString()));
        assertEquals(List.of("政策要闻", "楼市快递"), tabTitles);
        View pager = hub.findViewById(R.id.house_view_pager);
        Waits.until("news of the first tab", () -> !find(pager, XListView.class).isEmpty()
                && texts(find(pager, XListView.class).get(0), R.id.news_item_3_title).equals(List.of("房贷利率下调")));

        hub.findViewById(R.id.top_tab2).performClick();
        locate(29.59, 113.42);
        // the recommended houses: for sale soon (待售) within 10 km of the hub's search point
        Waits.until("recommended houses", () -> texts(hub.findViewById(R.id.house_list_view), R.id.news_title).equals(List.of("温泉小区")));
    }

    @Test
    public void nearbySearchOrdersByDistanceFromTheHostLocation() {
        HouseSearchByNearActicity near = Robolectric.buildActivity(HouseSearchByNearActicity.class).setup().get();
        locate(30.510, 114.405);
        ListView list = near.findViewById(R.id.house_search_area_list);
        // within 5 km and in the price band 8000-10000: 光谷新城 is 0.7 km away, 光谷花园 1.2 km
        Waits.until("nearby houses", () -> texts(list, R.id.house_name).equals(List.of("光谷新城", "光谷花园")));
        assertEquals(List.of("0.7km", "1.2km"), texts(list, R.id.house_distance));
    }
}
