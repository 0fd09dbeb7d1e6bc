/*
 * Shows one page of merchants passed in through the "merchantList" extra, as LocationPoint items,
 * with previous and next paging and a map button. merchants is the source, and buildMerchantMaps
 * copies it into merchantMaps, the list of id/lat/lon/name maps that MerchantListAdapter is built
 * on. After merchants changes, buildMerchantMaps and then refreshList bring the view up to date.
 * loadPage runs the fetch task on a new thread. Back returns the current list and page index to
 * the caller.
 */
package com.zalvafen.smartcity.third.community.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.third.community.adapter.MerchantListAdapter;
import com.zalvafen.smartcity.bean.trans.LocationPoint;
import com.zalvafen.smartcity.utils.StatusClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZoneMerchantSearchListActivity extends ParentTitleActivity {

    Button previousButton;
    private TextView pageLabel;
    private MerchantListAdapter adapter;

    Button nextButton;

    Context context;
    Handler handler;
    ArrayList merchants;
    private ListView listView;

    private ListView listViewRef = null;
    private List merchantMaps = null;

    ImageView mapButton;

    private StatusClickListener clickListener = new ZoneMerchantSearchListClickListener(this);

    int pageIndex;
    int channelId;
    int selectedIndex = 0;

    private void initHandler() {
        this.handler = new ZoneMerchantSearchListHandler(this);
    }
    
    private void readIntentExtras() {
        Intent intent = getIntent();
        this.merchants = (ArrayList) intent.getSerializableExtra("merchantList");
        // The page index starts at 1 when the extra is missing, and so does channelId.
        pageIndex = intent.getIntExtra("index", 1);
        channelId = intent.getIntExtra("channelId", 1);
    }
    
    /**
     * The list is cleared and refilled in place, so the list object given to the adapter stays the
     * same. If the intent had no "merchantList", merchants is null and size() throws.
     */
    final void buildMerchantMaps() {
        merchantMaps.clear();
        for (int i = 0; i < merchants.size(); i++) {
            LocationPoint item = (LocationPoint) merchants.get(i);// 读取intent传
            // bundle

            Map map = new HashMap();
            // The "id" entry takes the point's time field.
            map.put("id", item.time);
            map.put("lat", item.lat);
            map.put("lon", item.lng);
            map.put("name", item.name);
            merchantMaps.add(map);
        }
    }
    
    private void initButtons() {

        mapButton = (ImageView) findViewById(R.id.zoneMerchantList_map);
        mapButton.setOnClickListener(clickListener);

        previousButton = (Button) findViewById(R.id.zoneMerchantList_previous);
        previousButton.setOnClickListener(clickListener);

        nextButton = (Button) findViewById(R.id.zoneMerchantList_next);
        nextButton.setOnClickListener(clickListener);

        pageLabel = (TextView) findViewById(R.id.zoneMerchantList_pageIndex);
    }
    
    private void initList() {
        merchantMaps = new ArrayList();
        buildMerchantMaps();

        listView = (ListView) findViewById(R.id.zoneMerchantList_listView);
        adapter = new MerchantListAdapter(context, merchantMaps);
        listView.setAdapter(adapter);

        // This needs pageLabel and both buttons, so initButtons must run before initList.
        updatePageButtons();
    }
    
    final void refreshList() {
        adapter.notifyDataSetChanged();
        updatePageButtons();
        listView.setStackFromBottom(true);
    }
    
    private void updatePageButtons() {
        pageLabel.setText("第" + pageIndex + "页");

        // The previous button is turned off on page 1.
        previousButton.setClickable(pageIndex != 1);

        // Next stays active only when this page has at least 10 merchants. With 7 merchants the
        // page is treated as the last one.
        nextButton.setClickable(merchants.size() >= 10);
    }
    
    final void returnResult() {
        Intent intent = getIntent();
        // The list and page index go back on the original intent, so the caller gets the pages the
        // user browsed to.
        intent.putExtra("merchantList", merchants);
        intent.putExtra("index", pageIndex);
        // 将结果返回等待Activity
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(0, R.anim.exit_out_to_left);
    }
    
    final void loadPage() {
        new Thread(loadRunnable).start();
    }

    private Runnable loadRunnable = new ZoneMerchantSearchListFetchTask(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.zone_activity_zone_list);
        this.context = this;
        initHandler();
        readIntentExtras();
        initButtons();
        initList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            returnResult();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
