/*
 * Shows housing projects on an AMap 2D map around the user, with a price-band title and a filter
 * screen. onCreate creates the MapView and its AMap, binds the back and filter buttons, points the
 * shared MapViewUtil at this map with a fixed opening camera plus camera-change and map-loaded
 * callbacks, and then picks a centre. With a stored position from UserSession the load thread
 * starts at once; otherwise a location request starts, and loading is left to its callback. Each
 * activity lifecycle callback is forwarded to the MapView.
 */
package com.zalvafen.smartcity.activity.common.house;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.utils.LocationHelper;
import com.zalvafen.smartcity.utils.LogUtil;
import com.zalvafen.smartcity.utils.MapViewUtil;
import com.zalvafen.smartcity.utils.StatusClickListener;

import java.util.List;
import java.util.Map;

public class HouseSearchByMapActivity extends ParentTitleActivity {

    public AMapLocation location;
    private TextView titleText;
    private MapView mapView;
    private int mapSize;

    Context context;

    private ImageView backButton;
    private Button filterButton;

    private LocationHelper locationHelper;
    MapViewUtil mapController;
    AMapLocationListener locationListener;
    double latitude;
    double longitude;
    AMap aMap;
    double centerLat;

    double centerLng;

    /**
     * zoomLevel starts at 13, while initLocation opens the camera at zoom 15.
     */
    float zoomLevel = 13;
    boolean autoLocate = true;

    private StatusClickListener clickListener = new MapClickListener(this);

    Handler mapHandler = new MapHandler(this);

    /**
     * Filter state; radius defaults to 5 here, and onActivityResult never changes areaType or
     * radius.
     */
    int areaType = -1;
    int buildType = -1;
    int status = -1;
    int propertyType = -1;
    int avePrice = 4;
    int order = 1;
    int radius = 5;

    Runnable loadRunnable = new MapLoadRunnable(this);

    List houseList;

    Map houseMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtil.log("HouseSearchAMapActivity", "进入HouseSearchAMapActivity");
        setContentView(R.layout.house_map_activity);
        mapView = (MapView) this.findViewById(R.id.house_map_view);
        // The MapView must receive the saved state before getMap is called, so this line comes
        // before aMap is read.
        mapView.onCreate(savedInstanceState);// 此方法必须重写

        aMap = mapView.getMap();
        context = this;

        initViews();

        initLocation();

        initMap();
    }

    private void initLocation() {
        locationHelper = LocationHelper.getInstance();
        locationHelper.init(SmartCityApplication.locationManager, null, this);

        mapController = MapViewUtil.getInstance();
        mapController.setMap(aMap);

        // The opening camera uses a fixed point at zoom 15 and is set before the real centre is
        // known.
        mapController.moveCameraToLatLng(new LatLng(30.545815, 114.339373), 15);
        aMap.setOnCameraChangeListener(new MapCameraChangeListener(this));
        mapController.setOnMapLoadedCallback(new MapLoadedCallback(this));

    }

    private void initMap() {

        int width = mapView.getWidth();
        int height = mapView.getHeight();

        // mapSize is the shorter side: 720 by 1280 gives 720.
        mapSize = (width > height) ? (height) : (width);
        LogUtil.log("HouseSearchAMapActivity", "min:" + mapSize);

        UserSession user = UserSession.getInstance();

        latitude = user.getLatitude();
        longitude = user.getLongitude();

        LogUtil.log("HouseSearchAMapActivity", "dLat:" + latitude + ",dLon:" + longitude);

        // 0 in either coordinate counts as no stored position, as in UserSession. In that case
        // loading waits for the location callback instead of starting here.
        if (latitude != 0 && longitude != 0) {
            // The centre is stored before the thread starts, so loadRunnable sees the stored
            // position.
            centerLat = latitude;
            centerLng = longitude;
            new Thread(loadRunnable).start();

        } else {
            locationHelper.startLocation(new MapLocationCallback(this));
        }
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.title_back);
        titleText = (TextView) findViewById(R.id.house_filter_date);

        filterButton = (Button) findViewById(R.id.house_filter_btn);

        backButton.setOnClickListener(clickListener);
        filterButton.setOnClickListener(clickListener);
    }

    /**
     * The AMap SDK needs these forwarded lifecycle calls to render and to release the map's
     * resources.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Updates are removed only when a listener has been stored in locationListener.
        if (locationListener != null) {
            SmartCityApplication.locationManager.removeUpdates(locationListener);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    /**
     * For example, avePrice 5 gives 地图10000-12000价位区间(元/平); values outside 1 to 6 give the unknown
     * label.
     */
    final void updatePriceText() {
        String date = "";
        switch (avePrice) {
            case 1:
                date = "4000以下";
                break;
            case 2:
                date = "4000-6000";
                break;
            case 3:
                date = "6000-8000";
                break;
            case 4:
                date = "8000-10000";
                break;
            case 5:
                date = "10000-12000";
                break;
            case 6:
                date = "12000以上";
                break;
            default:
                date = "未知";
                break;
        }
        date = "地图" + date + "价位区间(元/平)";
        titleText.setText(date);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_CANCELED) return;
        switch (requestCode) {
            case 0:
                // Only five filters are read, and missing extras become -1; the load thread then
                // restarts with them without clearing anything first.
                buildType = data.getIntExtra("buildtype", -1);
                status = data.getIntExtra("status", -1);
                propertyType = data.getIntExtra("property", -1);
                avePrice = data.getIntExtra("aveprice", -1);
                order = data.getIntExtra("order", -1);
                new Thread(loadRunnable).start();
                break;
            default:
                break;
        }
    }

}
