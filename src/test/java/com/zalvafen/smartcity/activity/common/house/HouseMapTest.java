package com.zalvafen.smartcity.activity.common.house;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.amap.api.location.LocationManagerProxy;
import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.Waits;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.bean.trans.LocationPoint;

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

/** The map search: the houses around the host's location, in the price band, as markers. */
@RunWith(RobolectricTestRunner.class)
public class HouseMapTest {
    private CityServer server;

    @Before
    public void start() throws Exception {
        server = CityServer.start("{\"houses\": ["
                + "{\"hid\": 1, \"name\": \"光谷新城\", \"aveprice\": 8800, \"status\": 2, \"x\": 30.506, \"y\": 114.411},"
                + "{\"hid\": 2, \"name\": \"光谷花园\", \"aveprice\": 9200, \"status\": 1, \"x\": 30.520, \"y\": 114.400},"
                + "{\"hid\": 3, \"name\": \"光谷别墅\", \"aveprice\": 15000, \"status\": 2, \"x\": 30.507, \"y\": 114.410},"
                + "{\"hid\": 4, \"name\": \"汉口花园\", \"aveprice\": 9000, \"status\": 2, \"x\": 30.600, \"y\": 114.280}]}");
        // each test is a new process: the location client must be the one of this test's application
        LocationManagerProxy.getInstance(RuntimeEnvironment.getApplication()).destory();
        SmartCityApplication.locationManager = LocationManagerProxy.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theMapShowsTheHousesAroundTheHostLocationAsMarkers() {
        HouseSearchByMapActivity map = Robolectric.buildActivity(HouseSearchByMapActivity.class).setup().visible().get();
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(30.5065);
        here.setLongitude(114.4105);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        Waits.until("markers", () -> map.houseMap != null && !map.houseMap.isEmpty());
        // houseMap: the markers put on the map (by marker id) and the house each stands for; only the
        // houses within 5 km in the default price band 8000-10000
        List<String> titles = new ArrayList<>();
        for (Object point : map.houseMap.values()) {
            titles.add(((LocationPoint) point).name);
        }
        titles.sort(null);
        assertEquals(List.of("光谷新城 8800", "光谷花园 9200"), titles);
        assertEquals("地图8000-10000价位区间(元/平)", ((TextView) map.findViewById(R.id.house_filter_date)).getText().toString());
    }
}
