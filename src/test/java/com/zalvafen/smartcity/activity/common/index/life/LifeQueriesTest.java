package com.zalvafen.smartcity.activity.common.index.life;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.Waits;

import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The phone book and invoice queries, each from its own screen. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.zalvafen.smartcity.utils") // the tap guard reads the looper clock
public class LifeQueriesTest {
    private server.CityServer portal;

    private void serve(String seed) throws Exception {
        portal = server.CityServer.start(seed);
    }

    @After
    public void stop() {
        portal.stop();
    }

    /** Half a second passes, so that the next tap is not taken for a repeated one. */
    private static void pause() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static int rows(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    @Test
    public void phoneBookListsCategoriesFindsANumberAndDials() throws Exception {
        serve("{phone_categories:[{cid:1,cat_name:'武昌区',parent_id:0},{cid:11,cat_name:'政务',parent_id:1},"
                + "{cid:2,cat_name:'汉口',parent_id:0},{cid:21,cat_name:'医疗',parent_id:2}],"
                + "phone_numbers:[{id:1,cid:11,title:'武昌区政务热线',phone_number:'027-88886666',address:'武昌'},"
                + "{id:2,cid:21,title:'协和医院',phone_number:'027-85726114',address:'解放大道1277号'}]}");
        LifeTelActivity tel = Robolectric.buildActivity(LifeTelActivity.class, new Intent()
                .putExtra("api", "http://www.cityportal.example/api/get_phone_number_group").putExtra("title", "便民电话")).setup().get();
        Waits.until("all numbers", () -> rows(tel.listView) == 2);
        pause();
        tel.findViewById(R.id.text_location).performClick();
        ListView regions = tel.regionMenu.list;
        assertEquals(3, regions.getAdapter().getCount());
        assertEquals("武昌区", regions.getAdapter().getItem(1));
        regions.performItemClick(null, 1, 1);
        Waits.until("the numbers of 武昌区", () -> rows(tel.listView) == 1);
        assertEquals("027-88886666", ((Map) tel.listView.getAdapter().getItem(1)).get("phone"));

        pause();
        tel.findViewById(R.id.life_tel_search).performClick();
        LifeTelSearchActivity search = Robolectric.buildActivity(LifeTelSearchActivity.class,
                shadowOf(tel).getNextStartedActivity()).setup().get();
        EditText keyword = search.findViewById(R.id.life_tel_input);
        keyword.setText("协和");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Waits.until("the number found", () -> rows(search.listView) == 1);
        search.listView.performItemClick(null, 1, 0);
        Intent dial = shadowOf(search).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:027-85726114", dial.getDataString());
    }

    @Test
    public void invoiceQueryShowsItsResultAndAMalformedOneTheError() throws Exception {
        serve("{invoices:[{fpdm:'142001870011',fphm:'00345678',cxm:'',seller:'武汉江城商贸有限公司',amount:'120.00',date:'2024-05-01'}]}");
        LifeQueryLocalInvoiceActivity query = Robolectric.buildActivity(LifeQueryLocalInvoiceActivity.class,
                new Intent().putExtra("source_url", "http://www.cityportal.example/api/query_invoice")).setup().get();
        ((EditText) query.findViewById(R.id.edit_code_query_code)).setText("142001870011");
        ((EditText) query.findViewById(R.id.edit_code_query_number)).setText("00345678");
        query.findViewById(R.id.btn_power_search).performClick();
        Waits.until("the result screen", () -> shadowOf(query).peekNextStartedActivity() != null);
        LifeQueryInvoiceResultActivity result = Robolectric.buildActivity(LifeQueryInvoiceResultActivity.class,
                shadowOf(query).getNextStartedActivity()).setup().get();
        String page = shadowOf((WebView) result.findViewById(R.id.result_webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("武汉江城商贸有限公司") && page.contains("真票"));

        ((EditText) query.findViewById(R.id.edit_code_query_code)).setText("1420");
        query.findViewById(R.id.btn_power_search).performClick();
        TextView error = query.findViewById(R.id.text_result);
        Waits.until("the error", () -> "查询异常，请重试！".equals(error.getText().toString()));
    }
}
