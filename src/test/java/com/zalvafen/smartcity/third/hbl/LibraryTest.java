package com.zalvafen.smartcity.third.hbl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.Waits;
import com.zalvafen.smartcity.activity.MainActivity;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.third.hbl.activitys.BookinfoActivity;
import com.zalvafen.smartcity.third.hbl.activitys.FinanceHisListActivity;
import com.zalvafen.smartcity.third.hbl.activitys.HBLMainActivity;
import com.zalvafen.smartcity.third.hbl.activitys.HBLUserLoginActivity;
import com.zalvafen.smartcity.third.hbl.activitys.LoanActivity;
import com.zalvafen.smartcity.third.hbl.activitys.NewPubActivity;
import com.zalvafen.smartcity.third.hbl.activitys.OverdueActivity;
import com.zalvafen.smartcity.third.hbl.activitys.ReaderCenterActivity;
import com.zalvafen.smartcity.third.hbl.activitys.ReaderinfoActivity;
import com.zalvafen.smartcity.third.hbl.activitys.ReservationActivity;
import com.zalvafen.smartcity.third.hbl.activitys.SearchActivity;
import com.zalvafen.smartcity.third.hbl.activitys.WPSWebviewActivity;
import com.zalvafen.smartcity.third.hbl.d.Prefs;
import com.zalvafen.smartcity.third.hbl.d.ReaderManager;
import com.zalvafen.smartcity.third.hbl.domain.Biblios;
import com.zalvafen.smartcity.third.hbl.domain.Readerinfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import server.CityServer;

/** The provincial library: home, catalogue search and holdings, portal pages, new books and the reader's space. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    CityServer server;

    @Before
    public void start() throws Exception {
        String due = LocalDate.now().plusDays(20).toString();
        server = CityServer.start("{books: [{bookrecno: 101, title: '楚辞集注', author: '朱熹', publisher: '上海古籍出版社', pubdate: '2001',"
                + "  price: '36.00', callno: 'I222/1', status: 1, arrivalDays: 10},"
                + " {bookrecno: 102, title: '湖北通志', author: '张仲炘', publisher: '湖北人民出版社', pubdate: '2010', arrivalDays: 90}],"
                + "holdings: [{bookrecno: 101, name: '中文图书借阅区', type: 1, count: 3}, {bookrecno: 101, name: '古籍阅览室', type: 6, count: 1}],"
                + "readers: [{rdid: 'R001', password: '123456', rdName: '李明', rdLib: 'HBL', rdSex: 1, rdcfstate: 1, global: true}],"
                + "loans: [{rdid: 'R001', bookrecno: 102, loanDate: '2015-03-01', returnDate: '" + due + "'},"
                + "  {rdid: 'R001', bookrecno: 101, loanDate: '2015-01-01', returnDate: '2015-02-01'}],"
                + "reservations: [{rdid: 'R001', bookrecno: 101, barcode: 'B0001'}],"
                + "finances: [{rdid: 'R001', cost: 2.5, feetype: '1', paySign: 0, regTime: '2015-02-01'}],"
                + "fin_types: [{code: '1', name: '逾期罚款'}],"
                + "cities: [{cid: 1, city_name: '武汉', three_character_code: 'WUH'}],"
                + "life_apps: [{id: 32, city: '武汉', name: '湖北省图书馆', source: '10', app_type: 2}],"
                + "library_pages: [{page: 'NoticList', title: '最新公告', body: '春节期间开放时间调整'}]}");
        Readerinfo.current = null;
        ReaderManager.setLoggedIn(false);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void lifeTabOpensTheLibraryWhoseSearchListsBooksAndABookShowsItsHoldings() throws Exception {
        UserSession.getInstance().setCityName("武汉市");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("online", false)).setup().get();
        Thread.sleep(510); // the app ignores taps within half a second of the last one
        main.findViewById(R.id.footer_life_service).performClick();
        Waits.until("the life tab's library", () -> textView(main.getWindow().getDecorView(), "湖北省图书馆") != null);
        View tapped = textView(main.getWindow().getDecorView(), "湖北省图书馆");
        while (!tapped.hasOnClickListeners()) {
            tapped = (View) tapped.getParent();
        }
        Thread.sleep(510);
        tapped.performClick();
        HBLMainActivity home = Robolectric.buildActivity(HBLMainActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(12, ((GridView) home.findViewById(R.id.gridview)).getAdapter().getCount());
        ((TextView) home.findViewById(R.id.edit_keyword)).setText(" 楚辞 ");
        home.findViewById(R.id.btn_search).performClick();

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ListView results = search.findViewById(R.id.list_view);
        Waits.until("the results", () -> results.getAdapter() != null && results.getAdapter().getItem(1) != null);
        assertEquals(3, results.getAdapter().getCount()); // header, one book, footer
        shadowOf(results).performItemClick(1);

        Activity book = Robolectric.buildActivity(BookinfoActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        ListView holdings = book.findViewById(R.id.bookinfo_list);
        Waits.until("the holdings", () -> holdings.getAdapter() != null && holdings.getAdapter().getCount() == 2);
        assertEquals("I222/1", ((TextView) book.findViewById(R.id.bookinfo_code_text)).getText().toString());
        assertEquals("古籍阅览室", ((TextView) holdings.getAdapter().getView(1, null, holdings).findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void bookKeepsItsCallNumberThroughAParcel() {
        Biblios book = new Biblios();
        book.title = "楚辞集注";
        book.code = "I222/1";
        android.os.Parcel parcel = android.os.Parcel.obtain();
        book.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Biblios copy = (Biblios) Biblios.CREATOR.createFromParcel(parcel);
        assertEquals("楚辞集注", copy.title);
        assertEquals("I222/1", copy.code);
    }

    @Test
    public void portalPageAndNewPublicationsShow() {
        HBLMainActivity home = Robolectric.buildActivity(HBLMainActivity.class, new Intent()).setup().get();
        shadowOf((GridView) home.findViewById(R.id.gridview)).performItemClick(1);
        Activity page = Robolectric.buildActivity(WPSWebviewActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        Waits.until("the notice page", () -> {
            android.webkit.WebView web = page.findViewById(R.id.web_view);
            return shadowOf(web).getLastLoadDataWithBaseURL() != null
                    && shadowOf(web).getLastLoadDataWithBaseURL().data.contains("春节期间开放时间调整");
        });

        shadowOf((GridView) home.findViewById(R.id.gridview)).performItemClick(11);
        NewPubActivity news = Robolectric.buildActivity(NewPubActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ListView list = news.findViewById(R.id.list_view);
        Waits.until("the new books", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        assertEquals("楚辞集注", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void readerLogsInAndSeesProfileLoansReservationsFinesAndOverdueLoans() {
        ReaderCenterActivity center = Robolectric.buildActivity(ReaderCenterActivity.class, new Intent()).setup().get();
        HBLUserLoginActivity login = Robolectric.buildActivity(HBLUserLoginActivity.class,
                shadowOf(center).getNextStartedActivity()).setup().get();
        ((TextView) login.findViewById(R.id.hbl_login_card)).setText("R001");
        ((TextView) login.findViewById(R.id.hbl_login_password)).setText("123456");
        login.findViewById(R.id.hbl_login_btn).performClick();
        Waits.until("the login", login::isFinishing);
        assertTrue(ReaderManager.getInstance().isLoggedIn() && Readerinfo.isLoggedIn());

        shadowOf((GridView) center.findViewById(R.id.grid_view)).performItemClick(0);
        Activity profile = Robolectric.buildActivity(ReaderinfoActivity.class, shadowOf(center).getNextStartedActivity()).setup().get();
        Waits.until("the profile", () -> "李明".equals(text(profile, R.id.info_code_text)));

        shadowOf((GridView) center.findViewById(R.id.grid_view)).performItemClick(1);
        Activity loans = Robolectric.buildActivity(LoanActivity.class, shadowOf(center).getNextStartedActivity()).setup().get();
        Waits.until("the current loan", () -> listShows(loans, "湖北通志"));

        shadowOf((GridView) center.findViewById(R.id.grid_view)).performItemClick(4);
        Activity reservations = Robolectric.buildActivity(ReservationActivity.class, shadowOf(center).getNextStartedActivity()).setup().get();
        reservations.findViewById(R.id.tab2_btn).performClick();
        Waits.until("the reservation", () -> listShows(reservations, "楚辞集注"));

        shadowOf((GridView) center.findViewById(R.id.grid_view)).performItemClick(6);
        Activity fines = Robolectric.buildActivity(FinanceHisListActivity.class, shadowOf(center).getNextStartedActivity()).setup().get();
        ListView finances = fines.findViewById(R.id.financehis_list);
        Waits.until("the fine", () -> finances.getAdapter() != null && finances.getAdapter().getItem(1) != null);
        View row = finances.getAdapter().getView(1, null, finances);
        assertEquals("逾期罚款", ((TextView) row.findViewById(R.id.content)).getText().toString());
        assertEquals("2.5", ((TextView) row.findViewById(R.id.quantity)).getText().toString());

        shadowOf((GridView) center.findViewById(R.id.grid_view)).performItemClick(3);
        org.robolectric.android.controller.ActivityController<OverdueActivity> overdue =
                Robolectric.buildActivity(OverdueActivity.class, shadowOf(center).getNextStartedActivity()).setup();
        Waits.until("the overdue loan", () -> listShows(overdue.get(), "楚辞集注"));
        overdue.recreate(); // as after a rotation
        Waits.until("the overdue loan again", () -> listShows(overdue.get(), "楚辞集注"));
    }

    @Test
    public void aLoginStateDeliveredToTheReaderCentreKeepsTheStoredCard() {
        Prefs prefs = new Prefs(org.robolectric.RuntimeEnvironment.getApplication());
        prefs.setRdid("R001");
        prefs.setRdPassword("123456");
        ReaderCenterActivity center = Robolectric.buildActivity(ReaderCenterActivity.class, new Intent()).setup().get();
        center.onState(1);
        assertEquals("R001", prefs.getRdid());
        assertEquals("123456", prefs.getRdPassword());
    }

    private static TextView textView(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            TextView found = textView(((android.view.ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Whether a shown reader-space list (either pager page) has a row with the book title. */
    private static boolean listShows(Activity activity, String title) {
        android.support.v4.view.ViewPager pager = activity.findViewById(R.id.view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            ListView list = pager.getChildAt(i).findViewById(R.id.hbl_list);
            if (list != null && list.getAdapter() != null) {
                for (int j = 0; j < list.getAdapter().getCount(); j++) {
                    TextView row = list.getAdapter().getView(j, null, list).findViewById(R.id.title);
                    TextView top = list.getAdapter().getView(j, null, list).findViewById(R.id.top_title);
                    if (row != null && title.equals(row.getText().toString()) || top != null && title.equals(top.getText().toString())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
