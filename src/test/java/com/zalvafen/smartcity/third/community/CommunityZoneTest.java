package com.zalvafen.smartcity.third.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.Waits;
import com.zalvafen.smartcity.activity.MainActivity;
import com.zalvafen.smartcity.third.community.activity.ZoneContentDetailActivity;
import com.zalvafen.smartcity.third.community.activity.ZoneListActivity;
import com.zalvafen.smartcity.third.community.activity.ZoneMerchantDetailActivity;
import com.zalvafen.smartcity.third.community.activity.ZoneMerchantSearchAmapActivity;
import com.zalvafen.smartcity.third.community.activity.ZoneNewsActivity;
import com.zalvafen.smartcity.third.community.activity.ZoneNoticeActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.CityServer;

/** The community zone: choosing a zone, its notices (paged), its news tabs, one item's page and the merchants. */
@RunWith(RobolectricTestRunner.class)
public class CommunityZoneTest {
    CityServer server;

    @Before
    public void start() throws Exception {
        StringBuilder notices = new StringBuilder();
        for (int i = 1; i <= 25; i++) {
            notices.append(String.format("{groupId: 'g1', columnId: 'c1', contentId: 'n%d', contentTitle: '停水通知%d',"
                    + " contentDetail: '<p>第%d号楼停水</p>', contentTitleImg: '', pubDate: '2015-03-%02d 08:00:00'},", i, i, i, i));
        }
        server = CityServer.start("{zones: [{groupId: 'g1', groupName: '丽景苑'}, {groupId: 'g2', groupName: '东湖花园'}],"
                + "zone_columns: [{groupId: 'g1', columnId: 'c1', columnName: '社区公告', isDefault: 1, type: 0},"
                + " {groupId: 'g1', columnId: 'c2', columnName: '社区新闻', type: 1},"
                + " {groupId: 'g1', columnId: 'c21', columnName: '身边事', columnParentId: 'c2'},"
                + " {groupId: 'g1', columnId: 'c22', columnName: '活动', columnParentId: 'c2'}],"
                + "zone_contents: [" + notices
                + " {groupId: 'g1', columnId: 'c21', contentId: 'x1', contentTitle: '社区义诊', contentDetail: '周六义诊',"
                + "  contentTitleImg: '', pubDate: '2015-03-02'}],"
                + "merchants: [{id: 7, vendor_name: '江城便利店', zone_name: '丽景苑', channel_id: 1, latitude: 30.5, longitude: 114.3,"
                + " shdh: '027-88886666', shdz: '丽景苑3栋', shjs: '24小时营业', zyyw: '日用百货', vendor_logo: '', vendor_image: ''}]}");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void zoneIsPickedByNameOrPinyin() {
        ZoneListActivity zones = Robolectric.buildActivity(ZoneListActivity.class, new Intent()).setup().get();
        ListView list = zones.findViewById(R.id.zone_listView);
        Waits.until("the zones", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        ((EditText) zones.findViewById(R.id.zone_searchText)).setText("dhhy");
        assertEquals(1, list.getAdapter().getCount());
        ((EditText) zones.findViewById(R.id.zone_searchText)).setText("丽景");
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        Intent result = shadowOf(zones).getResultIntent();
        assertEquals("丽景苑", result.getStringExtra("title"));
        assertEquals("g1", result.getStringExtra("zoneId"));
    }

    @Test
    public void aZoneNamedWithAFullWidthLetterIsFoundByPinyin() throws Exception {
        server.store.insert("zones", new org.json.JSONObject("{\"groupId\": \"g3\", \"groupName\": \"东湖Ａ区\"}"));
        ZoneListActivity zones = Robolectric.buildActivity(ZoneListActivity.class, new Intent()).setup().get();
        ListView list = zones.findViewById(R.id.zone_listView);
        Waits.until("the zones", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3);

        ((EditText) zones.findViewById(R.id.zone_searchText)).setText("donghu");
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void noticesPageAndAnItemOpens() {
        // as the community home's "more" button of the notice section starts it
        Intent intent = new Intent().putExtra("title", "社区公告").putExtra("columnId", "c1").putExtra("groupId", "g1");
        ZoneNoticeActivity notices = Robolectric.buildActivity(ZoneNoticeActivity.class, intent).setup().get();
        ListView list = notices.findViewById(R.id.xlvAccountList);
        Waits.until("the first page", () -> list.getAdapter() != null && rows(list) == 20);

        // the footer loads the next page
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        Waits.until("the next page", () -> rows(list) == 25);

        shadowOf(list).performItemClick(1);
        Intent detail = shadowOf(notices).getNextStartedActivity();
        assertEquals("停水通知25", detail.getStringExtra("contentTitle"));
        Activity page = Robolectric.buildActivity(ZoneContentDetailActivity.class, detail).setup().get();
        String html = shadowOf((android.webkit.WebView) page.findViewById(R.id.zoneContentDetail_webView))
                .getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("停水通知25") && html.contains("第25号楼停水"));
    }

    @Test
    public void communityTabShowsTheZoneAndItsNewsSectionOpensItsTabs() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("online", false)).setup().get();
        Thread.sleep(510); // the app ignores taps within half a second of the last one
        main.findViewById(R.id.footer_community).performClick();
        Waits.until("the zone's news section", () -> main.findViewById(R.id.csect_more) != null);
        assertEquals("第25号楼停水", ((TextView) main.findViewById(R.id.zone_topnotice)).getText().toString());
        assertEquals("社区新闻", ((TextView) main.findViewById(R.id.csect_title)).getText().toString());

        main.findViewById(R.id.csect_more).performClick();
        ZoneNewsActivity news = Robolectric.buildActivity(ZoneNewsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ViewPager pager = news.findViewById(R.id.pager);
        Waits.until("the tabs", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertEquals("身边事", pager.getAdapter().getPageTitle(0));
        Waits.until("the first tab's items", () -> {
            ListView list = news.findViewById(R.id.zone_news_list);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() == 1;
        });
    }

    @Test
    public void fiveCarouselItemsShowTheFirstFourBanners() throws Exception {
        for (int i = 1; i <= 5; i++) {
            server.store.insert("zone_carousel", new JSONObject("{groupId: 'g1', imageTitle: '活动" + i + "', imageUrl: '', type: '0', data: {}}"));
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("online", false)).setup().get();
        Thread.sleep(510); // the app ignores taps within half a second of the last one
        main.findViewById(R.id.footer_community).performClick();
        Waits.until("the banners", () -> main.findViewById(R.id.bannerpager) != null
                && ((ViewPager) main.findViewById(R.id.bannerpager)).getAdapter() != null);
        assertEquals(400, ((ViewPager) main.findViewById(R.id.bannerpager)).getAdapter().getCount());
        assertEquals("活动1", ((TextView) main.findViewById(R.id.bptext)).getText().toString());
    }

    @Test
    public void merchantSearchFindsOneAndItsDetailShows() {
        // as the map's search button starts it
        ZoneMerchantSearchAmapActivity search = Robolectric.buildActivity(ZoneMerchantSearchAmapActivity.class, new Intent()).setup().get();
        ((EditText) search.findViewById(R.id.amapSearch_key)).setText("便利");
        search.findViewById(R.id.amapSearch_search).performClick();
        ListView list = search.findViewById(R.id.amapSearch_result);
        Waits.until("the found merchant", () -> list.getAdapter().getCount() == 1);
        assertEquals("江城便利店", list.getAdapter().getItem(0));

        shadowOf(list).performItemClick(0);
        Activity detail = Robolectric.buildActivity(ZoneMerchantDetailActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        TextView address = detail.findViewById(R.id.zoneMerchantAddress);
        Waits.until("the merchant's page", () -> "地址：丽景苑3栋".equals(address.getText().toString()));
        assertEquals("江城便利店", ((TextView) detail.findViewById(R.id.zoneMerchantName)).getText().toString());
    }

    /** The list's rows without its header and footer. */
    private static int rows(ListView list) {
        int count = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            count += list.getAdapter().getItem(i) != null ? 1 : 0;
        }
        return count;
    }
}
