package com.zalvafen.smartcity.activity.common.house;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.model.Marker;
import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.Waits;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.activity.common.PoiMapInfoMultiActivity;
import com.zalvafen.smartcity.activity.common.PoiMapInfoSingleActivity;
import com.zalvafen.smartcity.activity.fragment.HouseMainActivity;
import com.zalvafen.smartcity.ui.XListView;
import com.zalvafen.smartcity.utils.BaiduLocationHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import server.CityServer;

/** The housing hub and house search: keyword, district and filters, nearby, and a house's detail. */
@RunWith(RobolectricTestRunner.class)
public class HouseSearchTest {
    private static final String HOUSES = house(1, "光谷新城", 7, 2, 8800, 30.506, 114.411)
            + "," + house(2, "光谷花园", 7, 1, 9200, 30.520, 114.400)
            + "," + house(3, "关山小区", 7, 2, 6000, 30.500, 114.420)
            + "," + house(4, "江城花园", 1, 2, 9500, 30.600, 114.300)
            + "," + house(5, "远郊花园", 12, 2, 9000, 30.900, 114.400)
            + "," + house(6, "温泉小区", 15, 1, 8200, 29.600, 113.420);
    private CityServer server;

    private static String house(int hid, String name, int district, int status, int price, double x, double y) {
        return "{\"hid\": " + hid + ", \"name\": \"" + name + "\", \"address\": \"武汉市" + name + "路" + hid + "号\", "
                + "\"district\": " + district + ", \"status\": " + status + ", \"buildtype\": 4, \"property\": 2, "
                + "\"aveprice\": " + price + ", \"price_unit\": 1, \"x\": " + x + ", \"y\": " + y + ", "
                + "\"logo\": \"\", \"saletele\": \"027-8765000" + hid + "\", \"developer_name\": \"开发商" + hid + "\", "
                + "\"buildingarea\": \"" + hid + "0000平米\", \"img\": [{\"typeid\": \"1\", \"path\": \"house/" + hid
                + "/a.jpg\", \"descrip\": \"效果图\"}, {\"typeid\": \"2\", \"path\": \"house/" + hid + "/b.jpg\", \"descrip\": \"户型图\"}]}";
    }

    /** Each test is a new process: the location clients must be those of this test's application. */
    private static void newProcess() throws Exception {
        LocationManagerProxy.getInstance(RuntimeEnvironment.getApplication()).destory();
        SmartCityApplication.locationManager = LocationManagerProxy.getInstance(RuntimeEnvironment.getApplication());
        Field located = BaiduLocationHelper.class.getDeclaredField("instance");
        located.setAccessible(true);
        located.set(null, null);
    }

    /** The host's location service reports a network fix. */
    private static void locate(double latitude, double longitude) {
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    }

    /** The texts that the rows of a list show in the view with the given id, in order. */
    private static List<String> texts(ListView list, int id) {
        ListAdapter adapter = list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        List<String> texts = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            texts.add(((TextView) adapter.getView(i, null, list).findViewById(id)).getText().toString());
        }
        return texts;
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

    /** A tap more than half a second after the last one, so the tap guard lets it through. */
    private static void tap(View view) throws InterruptedException {
        Thread.sleep(600);
        view.performClick();
    }

    private static Intent next(Activity from, Class<?> expected) {
        Waits.until(expected.getSimpleName() + " started", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** A news category of the house channel (7) with its list's address. */
    private static String category(int cid, String name) {
        return "{\"cid\": \"" + cid + "\", \"city\": \"武汉\", \"channel_id\": \"7\", \"cat_name\": \"" + name + "\", "
                + "\"cat_source\": \"http://www.citynews.example/open/client_news?catid=" + cid + "\"}";
    }

    @Before
    public void start() throws Exception {
        server = CityServer.start("{\"houses\": [" + HOUSES + "], "
                + "\"cities\": [{\"cid\": 1, \"city_name\": \"武汉\", \"three_character_code\": \"WUH\"}], "
                + "\"news_categories\": [" + category(71, "政策要闻") + "," + category(72, "楼市快递") + "], "
                + "\"news\": [{\"id\": 701, \"category_id\": \"71\", \"title\": \"房贷利率下调\", \"summary\": \"首套房贷利率下调\", \"created\": \"1400000000\"}]}");
        newProcess();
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
    public void loadingMoreNewsWhileTheNewsServerIsDownEndsTheLoad() {
        Intent intent = new Intent(); // as the left menu opens the house channel
        intent.putExtra("channelId", 7);
        HouseMainActivity hub = Robolectric.buildActivity(HouseMainActivity.class, intent).setup().get();
        View pager = hub.findViewById(R.id.house_view_pager);
        Waits.until("news of the first tab", () -> !find(pager, XListView.class).isEmpty()
                && texts(find(pager, XListView.class).get(0), R.id.news_item_3_title).equals(List.of("房贷利率下调")));
        XListView news = find(pager, XListView.class).get(0);
        server.on("www.citynews.example", "/open/client_news", r -> {
            throw new java.io.IOException("news server down");
        });
        // the footer's 查看更多 asks for older items; the request fails, so the page comes back empty
        View footer = news.getAdapter().getView(news.getAdapter().getCount() - 1, null, news);
        footer.performClick();
        ProgressBar loading = footer.findViewById(R.id.xlistview_footer_progressbar);
        assertEquals(View.VISIBLE, loading.getVisibility());
        Waits.until("the load to end", () -> loading.getVisibility() != View.VISIBLE);
        assertEquals(List.of("房贷利率下调"), texts(news, R.id.news_item_3_title));
    }

    @Test
    public void nearbySearchOrdersByDistanceFromTheHostLocation() throws Exception {
        HouseSearchByNearActicity near = Robolectric.buildActivity(HouseSearchByNearActicity.class).setup().get();
        locate(30.510, 114.405);
        ListView list = near.findViewById(R.id.house_search_area_list);
        // within 5 km and in the price band 8000-10000: 光谷新城 is 0.7 km away, 光谷花园 1.2 km
        Waits.until("nearby houses", () -> texts(list, R.id.house_name).equals(List.of("光谷新城", "光谷花园")));
        assertEquals(List.of("0.7km", "1.2km"), texts(list, R.id.house_distance));
        // the map button shows them as markers
        tap(near.findViewById(R.id.title_confirm));
        Intent open = next(near, PoiMapInfoMultiActivity.class);
        assertEquals(List.of("光谷新城", "光谷花园"), markers(Robolectric.buildActivity(PoiMapInfoMultiActivity.class, open).setup().get()));
    }

    /** The titles of the markers a map screen put on its map. */
    private static List<String> markers(Activity map) throws Exception {
        Field field = map.getClass().getDeclaredField("markers");
        field.setAccessible(true);
        List<String> titles = new ArrayList<>();
        for (Object marker : (List<?>) field.get(map)) {
            titles.add(((Marker) marker).getTitle());
        }
        return titles;
    }

    @Test
    public void keywordSearchListsMatchingHousesAndRemembersTheKeyword() throws Exception {
        HouseSearchActivity search = Robolectric.buildActivity(HouseSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.hs_query_text)).setText("光谷");
        tap(search.findViewById(R.id.search_btn));
        Intent result = next(search, HouseSearchResultListActivity.class);
        HouseSearchResultListActivity list = Robolectric.buildActivity(HouseSearchResultListActivity.class, result).setup().get();
        assertEquals("光谷", ((TextView) list.findViewById(R.id.keywordsView)).getText().toString());
        assertEquals(List.of("光谷新城", "光谷花园"), texts(list.findViewById(R.id.catchmentList), R.id.house_name));
        tap(list.findViewById(R.id.newsearchButton)); // the title bar's 地图 button
        Intent open = next(list, PoiMapInfoSingleActivity.class);
        assertEquals(List.of("光谷新城", "光谷花园"), markers(Robolectric.buildActivity(PoiMapInfoSingleActivity.class, open).setup().get()));

        HouseSearchActivity again = Robolectric.buildActivity(HouseSearchActivity.class).setup().get();
        assertEquals("光谷", ((ListView) again.findViewById(R.id.hs_history_list)).getAdapter().getItem(0));
    }

    @Test
    public void districtThenFiltersNarrowTheList() throws Exception {
        HouseSearchFilterAreaActivity areas = Robolectric.buildActivity(HouseSearchFilterAreaActivity.class).setup().get();
        ListView grid = areas.findViewById(R.id.grid_list_view);
        int hongshan = 7; // rows: 不限, 江岸区 … 洪山区
        grid.performItemClick(grid.getAdapter().getView(hongshan, null, grid), hongshan, hongshan);
        Intent byArea = next(areas, HouseSearchByAreaActicity.class);
        HouseSearchByAreaActicity area = Robolectric.buildActivity(HouseSearchByAreaActicity.class, byArea).setup().get();
        ListView list = area.findViewById(R.id.house_search_area_list);
        // 洪山区 in the default price band 8000-10000, cheapest first
        Waits.until("洪山区 houses", () -> texts(list, R.id.house_name).equals(List.of("光谷新城", "光谷花园")));

        tap(area.findViewById(R.id.house_filter_btn));
        Intent filterIntent = next(area, HouseSearchFilterActivity.class);
        HouseSearchFilterActivity filter = Robolectric.buildActivity(HouseSearchFilterActivity.class, filterIntent).setup().get();
        ListView rows = filter.findViewById(R.id.listView);
        rows.performItemClick(null, 2, 2); // 销售状态
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 待售
        rows.performItemClick(null, 3, 3); // 物业类型 opens its pick list
        Intent pick = next(filter, HouseSearchFilterPropertyActivity.class);
        HouseSearchFilterPropertyActivity types = Robolectric.buildActivity(HouseSearchFilterPropertyActivity.class, pick).setup().get();
        ListView typeList = types.findViewById(R.id.grid_list_view);
        typeList.performItemClick(typeList.getAdapter().getView(2, null, typeList), 2, 2); // 普通住宅
        shadowOf(filter).receiveResult(pick, Activity.RESULT_OK, shadowOf(types).getResultIntent());
        assertEquals("普通住宅", ((Map<?, ?>) filter.items.get(3)).get("value"));
        tap(filter.findViewById(R.id.confirmButton));
        shadowOf(area).receiveResult(filterIntent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        Waits.until("待售 houses of 洪山区", () -> texts(list, R.id.house_name).equals(List.of("光谷花园")));
    }

    @Test
    public void aHouseDetailShowsItsFieldsImagesAndCallButton() throws Exception {
        HouseSearchActivity search = Robolectric.buildActivity(HouseSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.hs_query_text)).setText("江城");
        tap(search.findViewById(R.id.search_btn));
        HouseSearchResultListActivity list = Robolectric.buildActivity(HouseSearchResultListActivity.class,
                next(search, HouseSearchResultListActivity.class)).setup().get();
        ListView rows = list.findViewById(R.id.catchmentList);
        rows.performItemClick(null, 1, 1); // row 0 is the list's header
        HouseDetailAMapActivity detail = Robolectric.buildActivity(HouseDetailAMapActivity.class,
                next(list, HouseDetailAMapActivity.class)).setup().get();
        TextView name = detail.findViewById(R.id.detail_housename);
        Waits.until("detail", () -> name.getText().length() > 0);
        assertEquals("江城花园", name.getText().toString());
        assertEquals("9500", ((TextView) detail.findViewById(R.id.detail_price)).getText().toString());
        assertEquals("武汉市江城花园路4号", ((TextView) detail.findViewById(R.id.detail_location)).getText().toString());
        assertEquals("开发商4", ((TextView) detail.findViewById(R.id.detail_broker)).getText().toString());
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.ls_image)).getAdapter().getCount());

        tap(detail.findViewById(R.id.title_bar_btn_call));
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:027-87650004", call.getDataString());
    }
}
