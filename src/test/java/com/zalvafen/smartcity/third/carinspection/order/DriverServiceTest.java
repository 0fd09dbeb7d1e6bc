package com.zalvafen.smartcity.third.carinspection.order;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.Waits;
import com.zalvafen.smartcity.activity.SmartCityApplication;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.CityServer;

/** The driver service of a paid order: applying for a driver, and the driver's place and trace on the map. */
@RunWith(RobolectricTestRunner.class)
public class DriverServiceTest {
    CityServer server;

    @Before
    public void start() throws Exception {
        server = CityServer.start("{car_stations: [{id: 1, name: '武昌机动车检测站', address: '武昌区中北路100号', latitude: 30.55, longitude: 114.34}],"
                + "car_users: [{id: 7, phone: '13800000000'}],"
                + "car_orders: [{id: 5, user: 7, station: 1, carNum: '鄂A12345', carid: 3, reservationDate: '2030-05-06', chargeStatus: 1,"
                + " totalFee: '100', driverType: false}],"
                + "car_drivers: [{id: 'd1', name: '李师傅', location: '114.30,30.60', trace: '114.32,30.62;114.31,30.61;114.30,30.60'}]}");
        SmartCityApplication.userId = "7";
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aDriverApplicationIsSent() throws Exception {
        // the paid order's detail as the order list opens it
        Bundle order = new Bundle();
        order.putString("name", "武昌机动车检测站");
        order.putString("num", "5");
        order.putString("carnum", "鄂A12345");
        order.putString("time", "2030-05-06");
        order.putInt("chargestatus", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderInforActivity.class).putExtras(order);
        OrderInforActivity detail = Robolectric.buildActivity(OrderInforActivity.class, intent).setup().get();
        Waits.until("the driver state", () -> "未选代驾".equals(((TextView) detail.findViewById(R.id.select_driver_status_text)).getText().toString()));
        detail.findViewById(R.id.select_driver_button).performClick();
        DriverServiceAgreementActivity agreement = Robolectric.buildActivity(DriverServiceAgreementActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        agreement.findViewById(R.id.usercarinsp_agreement_agreebtn).performClick();
        Apply_Driver_Activity apply = Robolectric.buildActivity(Apply_Driver_Activity.class, shadowOf(agreement).getNextStartedActivity()).setup().get();
        assertEquals("鄂A12345", ((EditText) apply.findViewById(R.id.edit_carnum)).getText().toString());
        ((EditText) apply.findViewById(R.id.edit_name)).setText("张三");
        ((EditText) apply.findViewById(R.id.edit_phone)).setText("13800000000");
        ((EditText) apply.findViewById(R.id.edit_address)).setText("武昌区中北路1号");
        ((EditText) apply.findViewById(R.id.edit_time)).setText("2030-05-05 09:00");
        apply.findViewById(R.id.button_submit).performClick();
        Waits.until("the answer", () -> "提交成功，请等待系统安排！".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject request = server.store.rows("car_driver_requests").get(0);
        assertEquals("5 张三 鄂A12345 武昌区中北路1号 2030-05-05 09:00", request.getString("ordernum") + " " + request.getString("names") + " "
                + request.getString("carnums") + " " + request.getString("addrs") + " " + request.getString("times"));
    }

    /** The map is centred on the point (its camera moves in steps as the clock runs). */
    static boolean centredOn(CarLocation map, double latitude, double longitude) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        LatLng target = ((MapView) map.findViewById(R.id.map)).getMap().getCameraPosition().target;
        return Math.abs(target.latitude - latitude) < 1e-4 && Math.abs(target.longitude - longitude) < 1e-4;
    }

    @Test
    public void theDriversPlaceAndTraceShowOnTheMap() {
        Bundle driver = new Bundle();
        driver.putString("driverid", "d1");
        CarLocation map = Robolectric.buildActivity(CarLocation.class,
                new Intent(RuntimeEnvironment.getApplication(), CarLocation.class).putExtras(driver)).setup().get();
        map.findViewById(R.id.tracegoback).performClick();
        Waits.until("the car", () -> centredOn(map, 30.60, 114.30));
        // the trace's points are drawn (the screen's own 5 s poll may centre the map on the car again meanwhile)
        map.findViewById(R.id.traceon).performClick();
        Waits.until("the trace", () -> centredOn(map, 30.62, 114.32) || map.points.size() == 3);
        assertEquals(114.32, map.points.get(0).longitude, 1e-4);
        map.finish();
    }

    @Test
    public void aDriverWhoHasNotMovedYetHasAnEmptyTrace() throws Exception {
        server.store.first("car_drivers", "id", "d1").put("trace", "");
        Bundle driver = new Bundle();
        driver.putString("driverid", "d1");
        CarLocation map = Robolectric.buildActivity(CarLocation.class,
                new Intent(RuntimeEnvironment.getApplication(), CarLocation.class).putExtras(driver)).setup().get();
        map.findViewById(R.id.traceon).performClick();
        Thread.sleep(1000); // the trace's (empty) reply
        map.findViewById(R.id.tracegoback).performClick();
        Waits.until("the car", () -> centredOn(map, 30.60, 114.30));
        assertEquals(0, map.points.size());
        map.finish();
    }
}
