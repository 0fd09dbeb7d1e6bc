/*
 * Shows a paged list of housing projects for one area filter, lets the user narrow it with a
 * filter screen, load further pages, or open the results on a map. onCreate reads the area code
 * and title from the launching Intent, binds the views, creates the handler and then calls
 * startLoading, which copies the user's position from UserSession and runs loadRunnable on a new
 * thread. showHouseList builds the first page's row maps, adapter and list view; refreshList
 * appends later pages to the same list; onListLoaded ends the list's refresh state. The filter
 * fields and row list are shared state: onActivityResult overwrites the filters, clears the rows
 * and reloads, and buildMapPoints reads the rows back for the map.
 */
package com.zalvafen.smartcity.activity.common.house;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.activity.common.PoiMapInfoSingleActivity;
import com.zalvafen.smartcity.adapter.MappedItemAdapter;
import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.bean.house.HouseListDataStruct;
import com.zalvafen.smartcity.bean.house.HouseListItemStruct;
import com.zalvafen.smartcity.bean.trans.LocationPoint;
import com.zalvafen.smartcity.ui.XListView;
import com.zalvafen.smartcity.utils.LogUtil;
import com.zalvafen.smartcity.utils.StatusClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HouseSearchByAreaActicity extends ParentTitleActivity
{
    Context context;
    Handler handler;

    private TextView priceText;
    private TextView titleText;
    ImageView backButton;
    Button filterButton;

    private String title;

    private int screenWidth = 0;

    /**
     * Filter values that onActivityResult overwrites from the filter screen's result; -1 is the
     * unfiltered default (for the area, getAreaName shows it as the 不限 "unrestricted" label), and
     * avePrice 4 is the band updatePriceText shows as 8000-10000.
     */
    int areaType = -1;
    int buildType = -1;
    int status = -1;
    int propertyType = -1;
    int radius = 0;
    int avePrice = 4;
    int order = 1;

    /**
     * Copied from UserSession by startLoading before each load, and 0 until the first call.
     */
    double latitude = 0;
    double longitude = 0;

    /**
     * Paging state, set only by fillHouseMaps from each appended response; showHouseList does not
     * touch it.
     */
    int pageNum = 0;
    int pageCount = 0;

    /**
     * Cleared by onListLoaded, including when no list view exists yet.
     */
    boolean loading = false;
    XListView listView = null;
    /**
     * Row maps keyed by house_* strings that the adapter renders directly, so every change must be
     * followed by notifyDataSetChanged.
     */
    List houseList = null;
    private MappedItemAdapter adapter = null;

    /**
     * One back listener serves both the back image and the title confirm button, and one filter
     * listener serves both the filter layout and its button.
     */
    private StatusClickListener layoutClickListener = new SearchFilterClickListener(this);
    private StatusClickListener backClickListener = new SearchByAreaClickListener(this);

    /**
     * Run on a new Thread by startLoading each time, so the load never blocks the UI thread.
     */
    Runnable loadRunnable = new SearchByAreaLoadRunnable(this);

    Runnable refreshRunnable = new SearchByAreaMoreRunnable(this);

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.house_area_activity);
        context = this;
        // The display width feeds the thumbnail sizing in showHouseList.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        Intent intent = getIntent();
        // Falls back to -1, the unrestricted area, if the launcher passed no area code.
        areaType = intent.getIntExtra("intValue", -1);
        title = intent.getStringExtra("value");

        // Views are bound before loading starts, so titleText and the other views already exist by
        // the time a result can be shown.
        initViews();
        initHandler();
        startLoading();
    }

    /**
     * Maps an area code to its display name; -1 and every code without a case get the unrestricted
     * label, so the title is never left blank.
     */
    private String getAreaName(int type)
    {
        String name = "不限";
        switch (type)
        {
        case -1:
            name = "不限";
            break;
        case 1:
            name = "江岸区";
            break;
        case 2:
            name = "江汉区";
            break;
        case 3:
            name = "硚口区";
            break;
        case 4:
            name = "汉阳区";
            break;
        case 5:
            name = "武昌区";
            break;
        case 6:
            name = "青山区";
            break;
        case 7:
            name = "洪山区";
            break;
        case 8:
            name = "东西湖区";
            break;
        case 9:
            name = "汉南区";
            break;
        case 10:
            name = "蔡甸区";
            break;
        case 11:
            name = "江夏区";
            break;
        case 12:
            name = "黄陂区";
            break;
        case 13:
            name = "新洲区";
            break;
        case 15:
            name = "其它";
            break;
        case 16:
            name = "东湖高新去";
            break;
        case 17:
            name = "经济技术开发区";
            break;
        default:
            name = "不限";
            break;
        }
        return name;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // A cancelled filter screen leaves the current filters and rows untouched, and data is not
        // read at all.
        if (resultCode == RESULT_CANCELED) return;
        switch (requestCode)
        {
        case 0:
            // Missing extras fall back to -1: a result without aveprice, for example, sets
            // avePrice to -1, and updatePriceText then shows the unknown-band label.
            areaType = data.getIntExtra("area", -1);
            title = getAreaName(areaType);
            titleText.setText(title);

            buildType = data.getIntExtra("buildtype", -1);
            status = data.getIntExtra("status", -1);
            propertyType = data.getIntExtra("property", -1);
            avePrice = data.getIntExtra("aveprice", -1);
            order = data.getIntExtra("order", -1);
            radius = data.getIntExtra("radius", -1);
            // The old rows are dropped and the adapter notified before reloading, so results from
            // the previous filters do not stay on screen while the new load runs.
            if (houseList != null && adapter != null)
            {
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
     * Turns response items into the string-keyed maps the adapter binds; lat and lon are not shown
     * in the row but are kept for buildMapPoints.
     */
    private List buildHouseMaps(List items)
    {
        List newHouseList = new ArrayList();
        for (int itemIndex = 0; itemIndex < items.size(); itemIndex++)
        {
            HouseListItemStruct itemInfo = (HouseListItemStruct) items.get(itemIndex);
            Map newItemMap = new HashMap();
            newItemMap.put("house_id", itemInfo.id);
            newItemMap.put("house_img", itemInfo.img);
            newItemMap.put("house_name", itemInfo.name);
            newItemMap.put("house_address", itemInfo.address);
            newItemMap.put("house_status", itemInfo.status);
            newItemMap.put("house_price", itemInfo.price);
            // A distance of "0" after trimming, such as " 0 ", becomes the unknown label; any
            // other value, such as "0.5", passes through unchanged.
            newItemMap.put("house_distance", itemInfo.distance.trim().equals("0") ? "未知" : itemInfo.distance);

            newItemMap.put("house_lat", itemInfo.lat);
            newItemMap.put("house_lon", itemInfo.lon);
            LogUtil.log("HouseSearchAreaActicity", "item.dLat:" + itemInfo.lat + ",item.dLon:" + itemInfo.lon);
            newHouseList.add(newItemMap);
        }

        return newHouseList;
    }

    /**
     * Appends a further page; relies on showHouseList having already created houseList and
     * adapter.
     */
    void refreshList(HouseListDataStruct newData)
    {
        fillHouseMaps(newData, houseList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Same row mapping as buildHouseMaps, but it appends into oldList and records pageNum and
     * pageCount from the response.
     */
    private void fillHouseMaps(HouseListDataStruct newData, List oldList)
    {
        pageNum = newData.pageNum;
        pageCount = newData.pageCount;
        List items = newData.getItems();
        for (int itemIndex = 0; itemIndex < items.size(); itemIndex++)
        {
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

    void onListLoaded(XListView listView)
    {
        // listView stays null when the first page was empty, because showHouseList returns before
        // creating it; in that case only the loading flag is reset.
        if (listView == null)
        {
            loading = false;
            return;
        }
        listView.stopRefresh();
        listView.stopLoadMore();
        // Writes the current time as year-month-day hours:minutes:seconds into the list's refresh
        // label.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        listView.setRefreshTime(dateFormat.format(new Date()));
        loading = false;
    }

    private void initViews()
    {
        priceText = (TextView) findViewById(R.id.house_filter_date);
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText(title);
        backButton = (ImageView) findViewById(R.id.title_back);
        backButton.setOnClickListener(backClickListener);

        filterButton = (Button) findViewById(R.id.title_confirm);
        filterButton.setOnClickListener(backClickListener);

        RelativeLayout filterLayout = (RelativeLayout) findViewById(R.id.house_filter_layout);
        Button filterBtn = (Button) findViewById(R.id.house_filter_btn);

        filterLayout.setOnClickListener(layoutClickListener);
        filterBtn.setOnClickListener(layoutClickListener);
    }

    /**
     * Builds the list for the first page; null data or zero items return before houseList, adapter
     * or listView exist, which is why onListLoaded and onActivityResult check for null.
     */
    final void showHouseList(HouseListDataStruct newData)
    {
        if (newData == null) return;
        List items = newData.getItems();
        if (items.size() <= 0) return;
        houseList = buildHouseMaps(items);
        // On a 1080-pixel-wide screen this gives 1080 / 5 = 216 wide and 1080 * 3 / 20 = 162 high;
        // multiplying before dividing keeps the integer height from losing precision.
        int nImgWidth = screenWidth / 5;// 屏幕宽度5分之一
        int nImgHeight = screenWidth * 3 / 20;

        // Keys and view ids pair by position, so both arrays must keep the same length and order.
        adapter = new MappedItemAdapter(context, nImgWidth, nImgHeight, R.layout.house_list_item, houseList,
                new String[]
                { "house_id", "house_img", "house_name", "house_address", "house_status", "house_price", "house_distance" },
                new int[]
                { R.id.house_img_id, R.id.house_img, R.id.house_name, R.id.house_address, R.id.house_status, R.id.house_price, R.id.house_distance });

        listView = (XListView) findViewById(R.id.house_search_area_list);
        // Only pull-up loading of more rows is enabled; pull-down refresh is turned off.
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(false);
        listView.setOnItemClickListener(new SearchByAreaItemClickListener(HouseSearchByAreaActicity.this));
        listView.setXListViewListener(new SearchByAreaListener(HouseSearchByAreaActicity.this));

        listView.setAdapter(adapter);
    }

    /**
     * Re-reads the stored position on every call, so a filter change also picks up the latest
     * coordinates.
     */
    private void startLoading()
    {
        UserSession user = UserSession.getInstance();
        latitude = user.getLatitude();
        longitude = user.getLongitude();

        new Thread(loadRunnable).start();
    }

    private void initHandler()
    {
        handler = new SearchByAreaHandler(HouseSearchByAreaActicity.this);
    }

    /**
     * Fills the price label; for example, avePrice 3 gives 价位区间6000-8000(元/平), and any value
     * outside 1 to 6, including the -1 fallback, gives the unknown label.
     */
    final void updatePriceText()
    {
        String date = "";
        switch (avePrice)
        {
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
        date = "价位区间" + date + "(元/平)";
        priceText.setText(date);
    }

    /**
     * Reads the row maps back into LocationPoint objects; each value is parsed from its string
     * form, so house_id must be whole-number text and house_lat and house_lon decimal text.
     */
    private ArrayList buildMapPoints()
    {
        ArrayList points = new ArrayList();
        for (int index = 0; index < houseList.size(); index++)
        {
            Map data = (Map) houseList.get(index);

            String name = data.get("house_name").toString();
            double lat = Double.parseDouble(data.get("house_lat").toString());
            double lng = Double.parseDouble(data.get("house_lon").toString());
            long id = Long.parseLong(data.get("house_id").toString());
            String pic = data.get("house_img").toString();
            String loc = data.get("house_distance").toString();

            // A row with 0 for either coordinate, such as lat 30.5 with lon 0, has no usable
            // position and is left off the map.
            if (lat == 0 || lng == 0) continue;

            LocationPoint point = new LocationPoint(lat, lng, id, name, pic, loc);
            points.add(point);
        }

        return points;
    }

    /**
     * Opens the single-POI map screen with the points under "list" and type 0, then swaps in the
     * map enter and exit animations.
     */
    final void openMap()
    {
        Intent i = new Intent();
        i.setClass(context, PoiMapInfoSingleActivity.class);
        ArrayList points = buildMapPoints();
        i.putExtra("list", points);
        i.putExtra("type", 0);

        startActivity(i);
        overridePendingTransition(R.anim.house_map_eixt, R.anim.house_map_enter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // On back key down the activity finishes with its own exit animation, and the event is
        // still passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
        {
            ((Activity) context).finish();
            overridePendingTransition(0, R.anim.empty_anim);
        }
        return super.onKeyDown(keyCode, event);
    }
}
