package com.zalvafen.smartcity.third.carinspection;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.Waits;
import com.zalvafen.smartcity.activity.MainActivity;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.third.carinspection.inspection.CarMainActivity;
import com.zalvafen.smartcity.third.carinspection.inspection.LocationInforActivity;
import com.zalvafen.smartcity.third.carinspection.inspection.ReservationActivity;
import com.zalvafen.smartcity.third.carinspection.order.OrderInforActivity;
import com.zalvafen.smartcity.third.carinspection.reservation.Reservation_ViolationSearch;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.CityServer;

/** Car inspection booking: the hub and its stations, booking a date slot, orders and payment, violations. */
@RunWith(RobolectricTestRunner.class)
public class CarInspectionTest {
    static final LocalDate DAY = LocalDate.now().plusDays(7);
    CityServer server;

    @Before
    public void start() throws Exception {
        server = CityServer.start("{cities: [{cid: 1, city_name: '武汉', three_character_code: 'WUH'}],"
                + "life_apps: [{id: 33, city: '武汉', name: '车辆年审', source: '', app_type: 5, package: 'com.zalvafen.smartcity',"
                + " boot: 'com.zalvafen.smartcity.third.carinspection.inspection.CarMainActivity'}],"
                + "car_stations: ["
                + "{id: 1, name: '武昌机动车检测站', address: '武昌区中北路100号', latitude: 30.55, longitude: 114.34, description: '小型汽车年审',"
                + " opentime: '上午8:30-12:00,下午13:30-17:00', hotLine: '027-88880001', star: 4, flow: 0, flowState: 0, fee: '100'},"
                + "{id: 2, name: '汉阳机动车检测站', address: '汉阳区龙阳大道8号', latitude: 30.55, longitude: 114.21, description: '大型车辆年审',"
                + " opentime: '8:30-17:00', hotLine: '027-88880002', star: 3, flow: 1, flowState: 1}],"
                + "car_users: [{id: 7, phone: '13800000000'}],"
                + "vehicles: [{hphm: '鄂A12345', hpzl: '02', sfzmhm: '420100199001011234'}],"
                + "violations: [{hphm: '鄂A12345', WFSJ: '2024-03-02', WFDZ: '解放大道', WFNR: '闯红灯', FKJE: '200', WFJFS: '6'}]}");
        UserSession session = UserSession.getInstance();
        session.setUserName("13800000000");
        session.setLogined(true);
        session.setCityName("武汉市");
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The intent a tap on the life tab's 车辆年审 entry starts: the component its category data names. */
    static Intent lifeTabEntry() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("online", false)).setup().get();
        Thread.sleep(510); // the footer ignores taps within half a second of the last one
        main.findViewById(R.id.footer_life_service).performClick();
        Waits.until("the life entries", () -> textView(main.getWindow().getDecorView(), "车辆年审") != null);
        View entry = textView(main.getWindow().getDecorView(), "车辆年审");
        while (!entry.hasOnClickListeners()) {
            entry = (View) entry.getParent();
        }
        Thread.sleep(510);
        entry.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** The hub as the life tab's entry opens it: by the component its category data names; it fetches the user's id. */
    static CarMainActivity openHub() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.zalvafen.smartcity", CarMainActivity.class.getName()));
        intent.setAction("android.intent.action.VIEW");
        return openHub(intent);
    }

    static CarMainActivity openHub(Intent intent) {
        CarMainActivity hub = Robolectric.buildActivity(CarMainActivity.class, intent).setup().visible().get();
        Waits.until("the user id", () -> "7".equals(SmartCityApplication.userId));
        return hub;
    }

    boolean has(String table, String key, Object value) {
        try {
            return server.store.first(table, key, value) != null;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    List<JSONObject> rows(String table) {
        try {
            return server.store.rows(table);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String text(android.app.Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theLifeTabOpensTheHubWhichListsNearbyStationsAndOpensOnesDetail() throws Exception {
        Intent entry = lifeTabEntry();
        assertEquals(CarMainActivity.class.getName(), entry.getComponent().getClassName());
        CarMainActivity hub = openHub(entry);
        // the station list under the map's tab has what the map's query loaded
        ListView list = hub.findViewById(R.id.car_list);
        Waits.until("the nearby stations", () -> list.getAdapter().getCount() == 2);
        hub.findViewById(R.id.reservation_rbtn).performClick();
        ((Spinner) hub.findViewById(R.id.car_list_district_spinner)).setSelection(11);
        Waits.until("the station of 武昌区", () -> list.getAdapter().getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        LocationInforActivity station = Robolectric.buildActivity(LocationInforActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        assertEquals("武昌机动车\n检测站", text(station, R.id.item_name));
        assertEquals("武昌区中北路100号", text(station, R.id.detail_address));
        assertEquals("上午8:30-12:00\n下午13:30-17:00", text(station, R.id.detail_open_time));
    }

    @Test
    public void aStationOpenInOneRangeShowsItsHours() throws Exception {
        CarMainActivity hub = openHub();
        ListView list = hub.findViewById(R.id.car_list);
        Waits.until("the nearby stations", () -> list.getAdapter().getCount() == 2);
        hub.findViewById(R.id.reservation_rbtn).performClick();
        ((Spinner) hub.findViewById(R.id.car_list_district_spinner)).setSelection(10);
        Waits.until("the station of 汉阳区", () -> list.getAdapter().getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        LocationInforActivity station = Robolectric.buildActivity(LocationInforActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        assertEquals("8:30-17:00", text(station, R.id.detail_open_time));
    }

    /** Station 1's booking as its detail's 预约年审 opens it, with the form sent: the order is made, the self-check shows. */
    ReservationActivity sendForm() {
        CarMainActivity hub = openHub();
        ReservationActivity booking = Robolectric.buildActivity(ReservationActivity.class,
                new Intent(hub, ReservationActivity.class).putExtra("id", 1)).setup().get();
        ((EditText) booking.findViewById(R.id.reservation_plate)).setText("鄂A12345");
        ((EditText) booking.findViewById(R.id.reservation_name)).setText("张三");
        ((EditText) booking.findViewById(R.id.reservation_id)).setText("420100199001011234");
        ((EditText) booking.findViewById(R.id.reservation_phone)).setText("13800000000");
        ((EditText) booking.findViewById(R.id.reservation_inspect_date)).setText(DAY.plusMonths(1).toString());
        booking.findViewById(R.id.reservation_submit_button).performClick();
        Waits.until("the order", () -> has("car_orders", "user", 7) && !ShadowDialog.getLatestDialog().isShowing());
        return booking;
    }

    /** The self-check sent, then a day picked in the date step: CheckDateTask asks c_check_date. */
    EditText pickDay(ReservationActivity booking, LocalDate day) {
        if (ReservationActivity.listFragment.isHidden()) {
            booking.findViewById(R.id.submit).performClick();
            Waits.until("the date step", () -> !ReservationActivity.listFragment.isHidden());
        }
        EditText date = booking.findViewById(R.id.reservation_date_field);
        date.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Waits.until("the check", () -> booking.findViewById(R.id.calendar_loading).getVisibility() == View.INVISIBLE);
        return date;
    }

    @Test
    public void theFormIsSentWhenTheTrafficServiceAnswersAnErrorPage() {
        server.on("traffic-query.example", "/api/query/vehicle_violation", r -> "<html>服务暂不可用</html>");
        sendForm();
    }

    @Test
    public void aTakenSlotIsRefused() throws Exception {
        server.store.insert("car_slots", new JSONObject().put("station", 1).put("date", DAY.toString()).put("quota", 1));
        server.store.insert("car_orders", new JSONObject().put("id", 90).put("user", 8).put("station", 1).put("reservationDate", DAY.toString()));
        ReservationActivity booking = sendForm();
        assertEquals("", pickDay(booking, DAY).getText().toString());
        assertEquals("该时间段不能预约", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBookingTakesAFreeSlotAndTheOrderIsListed() throws Exception {
        server.store.insert("car_slots", new JSONObject().put("station", 1).put("date", DAY.toString()).put("quota", 1));
        ReservationActivity booking = sendForm();
        assertEquals(DAY.toString(), pickDay(booking, DAY).getText().toString());
        booking.findViewById(R.id.calendar_submit_button).performClick();
        Waits.until("the booking", () -> DAY.toString().equals(rows("car_orders").get(0).optString("reservationDate")));
        Waits.until("back to the hub", () -> shadowOf(booking).peekNextStartedActivity() != null);
        CarMainActivity hub = Robolectric.buildActivity(CarMainActivity.class, shadowOf(booking).getNextStartedActivity()).setup().visible().get();
        hub.findViewById(R.id.car_main_order_tab).performClick();
        ListView orders = hub.findViewById(R.id.order_list_view);
        Waits.until("the order", () -> wrapped(orders).getCount() == 1);
        View row = wrapped(orders).getView(0, null, orders);
        assertEquals("武昌机动车检测站", text(row, R.id.order_item_name));
        assertEquals("预约日期：" + DAY, text(row, R.id.order_item_time));
        // the inspection record counts the days to it
        hub.findViewById(R.id.car_main_order_list_tab).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        Waits.until("the record", () -> text(hub, R.id.time_tip_textview).equals("7天"));
    }

    static ListAdapter wrapped(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    @Test
    public void theOrderDetailShowsItsStatusAndPaymentAnswersUnpaid() throws Exception {
        server.store.insert("car_orders", new JSONObject().put("id", 5).put("user", 7).put("station", 1).put("carNum", "鄂A12345")
                .put("carid", 3).put("reservationDate", DAY.toString()).put("chargeStatus", 0).put("totalFee", "100").put("driverType", false));
        CarMainActivity hub = openHub();
        hub.findViewById(R.id.car_main_order_tab).performClick();
        ListView orders = hub.findViewById(R.id.order_list_view);
        Waits.until("the order", () -> wrapped(orders).getCount() == 1);
        // the list's header row comes first
        orders.performItemClick(orders.getAdapter().getView(1, null, orders), 1, 0);
        OrderInforActivity detail = Robolectric.buildActivity(OrderInforActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        assertEquals("武昌机动车检测站", text(detail, R.id.order_infor_order_name_text));
        assertEquals(DAY.toString(), text(detail, R.id.order_infor_order_time_text));
        assertEquals(" 未支付 ", text(detail, R.id.order_pay_status_text));
        detail.findViewById(R.id.pay_button).performClick();
        Waits.until("the payment", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, rows("car_orders").get(0).getInt("chargeStatus"));
    }

    @Test
    public void theViolationLookupShowsTheCarsRecords() {
        ListView list = lookUpViolations("420100199001011234");
        assertEquals("2024-03-02解放大道，闯红灯，罚款:200，扣分:6", list.getAdapter().getItem(0));
    }

    @Test
    public void theViolationLookupSaysNoneFoundWhenTheTrafficServiceAnswersAnErrorPage() {
        server.on("traffic-query.example", "/api/query/vehicle_violation", r -> "<html>服务暂不可用</html>");
        ListView list = lookUpViolations("");
        assertEquals("暂时没有查询到任何违章信息！", list.getAdapter().getItem(0));
    }

    @Test
    public void aViolationRecordWithoutItsPointsStillShowsInTheList() throws Exception {
        server.store.insert("violations", new JSONObject().put("hphm", "鄂A12345").put("WFSJ", "2024-04-01").put("WFDZ", "中山大道")
                .put("WFNR", "违停").put("FKJE", "100"));
        ListView list = lookUpViolations("420100199001011234");
        assertEquals("", ((TextView) list.getAdapter().getView(1, null, list)).getText().toString());
    }

    /** The booked car's 违章查询 with the given ID card number: the answer's list, once it shows. */
    ListView lookUpViolations(String idCard) {
        ReservationActivity booking = sendForm();
        booking.findViewById(R.id.btn_lookupoty).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).setText(idCard);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Reservation_ViolationSearch search = Robolectric.buildActivity(Reservation_ViolationSearch.class,
                shadowOf(booking).getNextStartedActivity()).setup().get();
        ListView list = search.findViewById(R.id.list_violation);
        Waits.until("the answer", () -> list.getAdapter() != null);
        return list;
    }

    static TextView textView(View view, String text) {
        TextView found = view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString()) ? (TextView) view : null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = textView(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
