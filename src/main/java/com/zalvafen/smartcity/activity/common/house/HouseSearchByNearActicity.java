/*
 * Lists housing projects near the user's position, with paging, a filter screen and a multi-point
 * map view. onCreate binds the views, creates the handler and calls startLoading, which loads at
 * once from the position stored in UserSession, or starts a location request whose callback takes
 * over when there is none. showHouseList builds the first page's row maps, adapter and XListView,
 * refreshList appends later pages, and onListLoaded ends the list's refresh state. The filters,
 * the row list and the street and district names are shared state: onActivityResult resets the
 * filters and rows, and updatePriceText and buildMapPoints read them.
 */
package com.zalvafen.smartcity.activity.common.house;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocationListener;
import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.activity.common.PoiMapInfoMultiActivity;
import com.zalvafen.smartcity.adapter.MappedItemAdapter;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.bean.house.HouseListDataStruct;
import com.zalvafen.smartcity.bean.house.HouseListItemStruct;
import com.zalvafen.smartcity.bean.trans.LocationPoint;
import com.zalvafen.smartcity.ui.XListView;
import com.zalvafen.smartcity.utils.LocationHelper;
import com.zalvafen.smartcity.utils.StatusClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HouseSearchByNearActicity extends ParentTitleActivity {
    Handler handler;

    private TextView titleText;
    ImageView backButton;
    Button filterButton;

    /**
     * Copied from UserSession in startLoading; updatePriceText prefers the street over the
     * district.
     */
    private String districtName;
    private String streetName;
    private int screenWidth = 0;

    /**
     * Filter state; unlike the area search, radius defaults to 5, and -1 elsewhere means no
     * filter.
     */
    int areaType = -1;
    int buildType = -1;
    int status = -1;
    int propertyType = -1;
    int radius = 5;
    int avePrice = 4;
    int order = 1;

    double latitude;
    double longitude;

    /**
     * Paging state, set only by fillHouseMaps from appended responses.
     */
    int pageNum = 0;
    int pageCount = 0;

    boolean loading = false;
    XListView listView = null;
    List houseList = null;
    private MappedItemAdapter adapter = null;

    /**
     * loadMoreListener is bound to the filter layout and filter button; backClickListener serves
     * both the back image and the title confirm button.
     */
    private StatusClickListener loadMoreListener = new NearLoadMoreListener(this);
    private StatusClickListener backClickListener = new NearBackClickListener(this);
    Runnable loadRunnable = new NearLoadRunnable(this);
    Context context;
    private LocationHelper locationHelper;
    private AMapLocationListener locationListener;

    Runnable locateRunnable = new NearLocateRunnable(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the area-search layout, so the same view ids apply.
        setContentView(R.layout.house_area_activity);
        context = this;
        // The display width sizes the thumbnails in showHouseList.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        initViews();
        initHandler();
        startLoading();

        showParentTitle();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled filter screen keeps the current state.
        if (resultCode == RESULT_CANCELED) return;
        switch (requestCode) {
            case 0:
                // Any missing extra becomes -1, so for example avePrice -1 later shows the
                // unknown-band label.
                areaType = data.getIntExtra("area", -1);
                buildType = data.getIntExtra("buildtype", -1);
                status = data.getIntExtra("status", -1);
                propertyType = data.getIntExtra("property", -1);
                avePrice = data.getIntExtra("aveprice", -1);
                order = data.getIntExtra("order", -1);
                radius = data.getIntExtra("radius", -1);
                // Clears the old rows before reloading so results from the previous filters vanish
                // at once.
                if (houseList != null && adapter != null) {
                    houseList.clear();
                    adapter.notifyDataSetChanged();
                }

                startLoading();
                break;
            default:
                break;
        }
    }

    /**
     * Maps response items to the adapter's row maps, keeping lat and lon for buildMapPoints.
     */
    private List buildHouseMaps(List items) {
        List newHouseList = new ArrayList();
        for (int itemIndex = 0; itemIndex < items.size(); itemIndex++) {
            HouseListItemStruct itemInfo = (HouseListItemStruct) items.get(itemIndex);
            Map newItemMap = new HashMap();
            newItemMap.put("house_id", itemInfo.id);
            newItemMap.put("house_img", itemInfo.img);
            newItemMap.put("house_name", itemInfo.name);
            newItemMap.put("house_address", itemInfo.address);
            newItemMap.put("house_status", itemInfo.status);
            newItemMap.put("house_price", itemInfo.price);
            // A trimmed "0" distance becomes the unknown label; "1.2" passes through unchanged.
            newItemMap.put("house_distance", itemInfo.distance.trim().equals("0") ? "未知" : itemInfo.distance);

            newItemMap.put("house_lat", itemInfo.lat);
            newItemMap.put("house_lon", itemInfo.lon);
            newHouseList.add(newItemMap);
        }

        return newHouseList;
    }

    /**
     * Appends a further page; houseList and adapter must already exist from showHouseList.
     */
    void refreshList(HouseListDataStruct newData) {
        fillHouseMaps(newData, houseList);
        adapter.notifyDataSetChanged();
    }

    private void fillHouseMaps(HouseListDataStruct newData, List oldList) {
        // A null response is ignored, leaving the rows and paging state unchanged.
        if (newData != null) {
            pageNum = newData.pageNum;
            pageCount = newData.pageCount;
            List items = newData.getItems();
            for (int itemIndex = 0; itemIndex < items.size(); itemIndex++) {
                HouseListItemStruct itemInfo = (HouseListItemStruct) items.get(itemIndex);
                Map newItemMap = new HashMap();
                newItemMap.put("house_id", itemInfo.id);
                newItemMap.put("house_img", itemInfo.img);
                newItemMap.put("house_name", itemInfo.name);
                newItemMap.put("house_address", itemInfo.address);
                newItemMap.put("house_status", itemInfo.status);
                newItemMap.put("house_price", itemInfo.price);
                newItemMap.put("house_distance", itemInfo.distance.trim().equals("0") ? "未知" : itemInfo.distance);

                newItemMap.put("house_lat", itemInfo.lat);
                newItemMap.put("house_lon", itemInfo.lon);
                oldList.add(newItemMap);
            }
        }
    }

    /**
     * There is no null check here: listView exists only if showHouseList ran on a first page that
     * had items.
     */
    void onListLoaded(XListView listView) {
        listView.stopRefresh();
        listView.stopLoadMore();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        listView.setRefreshTime(dateFormat.format(new Date()));
        loading = false;
    }

    private void initViews() {
        titleText = (TextView) findViewById(R.id.house_filter_date);
        backButton = (ImageView) findViewById(R.id.title_back);
        backButton.setOnClickListener(backClickListener);
        filterButton = (Button) findViewById(R.id.title_confirm);
        filterButton.setOnClickListener(backClickListener);

        RelativeLayout filterLayout = (RelativeLayout) findViewById(R.id.house_filter_layout);
        Button filterBtn = (Button) findViewById(R.id.house_filter_btn);

        filterLayout.setOnClickListener(loadMoreListener);
        filterBtn.setOnClickListener(loadMoreListener);
    }

    /**
     * An empty or null first page returns without creating houseList, adapter or listView.
     */
    final void showHouseList(HouseListDataStruct newData) {
        if (newData != null) {
            List items = newData.getItems();
            if (items.size() > 0) {
                houseList = buildHouseMaps(items);
                // A 720-pixel width gives 144 by 108 thumbnails (720 / 5 and 720 * 3 / 20).
                int nImgWidth = screenWidth / 5;// 屏幕宽度5分之一
                int nImgHeight = screenWidth * 3 / 20;

                // Keys and view ids pair by position and must stay aligned.
                adapter = new MappedItemAdapter(context, nImgWidth, nImgHeight, R.layout.house_list_item, houseList,
                        new String[]{"house_id", "house_img", "house_name", "house_address", "house_status", "house_price", "house_distance"},
                        new int[]{R.id.house_img_id, R.id.house_img, R.id.house_name, R.id.house_address, R.id.house_status, R.id.house_price, R.id.house_distance});

                listView = (XListView) findViewById(R.id.house_search_area_list);
                listView.setPullLoadEnable(true);
                listView.setPullRefreshEnable(false);
                // A transparent cache hint keeps rows from flashing a solid background while
                // scrolling.
                listView.setCacheColorHint(Color.TRANSPARENT);
                listView.setOnItemClickListener(new NearItemClickListener(HouseSearchByNearActicity.this));
                listView.setXListViewListener(new NearListListener(HouseSearchByNearActicity.this));

                listView.setAdapter(adapter);
            }
        }
    }

    /**
     * 开始查询
     */
    private void startLoading() {
        // Position and place names are re-read on each call, so a reload uses the latest stored
        // values.
        UserSession user = UserSession.getInstance();
        latitude = user.getLatitude();
        longitude = user.getLongitude();
        districtName = user.getDistrictName();
        streetName = user.getStreetName();

        // 0 in either coordinate counts as no position, as in UserSession.
        // Without a position, loading waits for the location callback.
        if (latitude != 0 && longitude != 0) {
            new Thread(loadRunnable).start();
        } else {
            // LocationHelper is set up only in this branch, so it stays null whenever a stored
            // position exists.
            locationHelper = LocationHelper.getInstance();
            locationHelper.init(SmartCityApplication.locationManager, null, this);
            locationHelper.startLocation(new NearLocationCallback(this));
        }
    }

    private void initHandler() {
        handler = new NearHandler(HouseSearchByNearActicity.this);
    }

    final void updatePriceText() {
        String date = "";
        String loc = "";

        // The street wins over the district; with neither set, loc stays empty and the title
        // starts with 附近.
        if (streetName != null && streetName != "" && streetName.length() > 0) {
            loc = streetName;
        } else if (districtName != null && districtName != "" && districtName.length() > 0) {
            loc = districtName;
        }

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
        // With the default band and district D, for example, this gives D附近8000-10000价位区间(元/平).
        date = loc + "附近" + date + "价位区间(元/平)";
        titleText.setText(date);
    }

    /**
     * Parses the row maps back into LocationPoints; house_id must be whole-number text.
     */
    private ArrayList buildMapPoints() {
        ArrayList points = new ArrayList();
        for (int index = 0; index < houseList.size(); index++) {
            Map data = (Map) houseList.get(index);

            String name = data.get("house_name").toString();
            double lat = Double.parseDouble(data.get("house_lat").toString());
            double lng = Double.parseDouble(data.get("house_lon").toString());
            long id = Long.parseLong(data.get("house_id").toString());
            String pic = data.get("house_img").toString();
            String loc = data.get("house_distance").toString();

            // A row with 0 for either coordinate has no usable position and is skipped.
            if (lat == 0 || lng == 0) continue;
            LocationPoint point = new LocationPoint(lat, lng, id, name, pic, loc);
            points.add(point);
        }

        return points;
    }

    /**
     * Opens the multi-POI map screen with the points under "list" and type 0.
     */
    final void openMap() {
        Intent i = new Intent();
        i.setClass(context, PoiMapInfoMultiActivity.class);
        ArrayList points = buildMapPoints();
        i.putExtra("list", points);
        i.putExtra("type", 0);

        startActivity(i);
        overridePendingTransition(R.anim.house_map_eixt, R.anim.house_map_enter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On back key down the activity finishes with its own exit animation, and super still
        // receives the event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            ((Activity) context).finish();
            overridePendingTransition(0, R.anim.empty_anim);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Updates are removed only when a listener has been stored in locationListener.
        if (locationListener != null) {
            SmartCityApplication.locationManager.removeUpdates(locationListener);
        }
    }
}
