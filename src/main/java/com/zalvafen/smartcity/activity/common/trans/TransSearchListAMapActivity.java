package com.zalvafen.smartcity.activity.common.trans;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.adapter.PageRequest;
import com.zalvafen.smartcity.bean.trans.LocationPoint;
import com.zalvafen.smartcity.fragment.news.MapFragment;
import com.zalvafen.smartcity.utils.PoiSearchHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The map tab's POI results as a list, one page at a time. It starts on the page MapFragment
 * shows (MapFragment.routePoints, page MapFragment.selectedIndex of MapFragment.pageCount);
 * other pages are asked of PoiSearchHelper and kept in pageCache.
 */
public class TransSearchListAMapActivity extends ParentTitleActivity {
    ProgressDialog loadingDialog;
    SparseArray pageCache = new SparseArray();
    PageRequest pageRequest;
    boolean pageTurnEnabled = true;
    private List shownItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trans_search_list_amap);
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("正在加载...");
        PageNavigationClickListener listener = new PageNavigationClickListener(this);
        findViewById(R.id.trans_search_list_amap_iv_back).setOnClickListener(listener);
        findViewById(R.id.trans_search_list_amap_tv_up).setOnClickListener(listener);
        findViewById(R.id.trans_search_list_amap_tv_down).setOnClickListener(listener);
        ((ListView) findViewById(R.id.trans_search_list_amap_lv)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PoiItem poi = (PoiItem) shownItems.get(position);
                Intent intent = new Intent(TransSearchListAMapActivity.this, TransSearchShowSinglePOIInfoAmapActivity.class);
                intent.putExtra("poi", new LocationPoint(poi.getLatLonPoint().getLatitude(),
                        poi.getLatLonPoint().getLongitude(), 0, poi.getTitle(), poi.getSnippet(), "0"));
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
        pageRequest = new PageRequest(getIntent().getStringExtra("keyword"));
        if (MapFragment.routePoints != null) {
            pageCache.put(MapFragment.selectedIndex, MapFragment.routePoints);
            showPage(MapFragment.routePoints, pageRequest, MapFragment.selectedIndex);
        }
    }

    void requestPage(PageRequest request, int page, boolean forward) {
        PoiSearchHelper.getInstance().searchPage(page, new PageResultCallback(this, request, forward));
    }

    void showPage(List items, PageRequest request, int page) {
        shownItems = items;
        ((TextView) findViewById(R.id.trans_search_list_amap_tv_title)).setText(request.keyword);
        ((TextView) findViewById(R.id.trans_search_list_amap_tv_page)).setText(
                "第" + (page + 1) + "/" + MapFragment.pageCount + "页");
        List rows = new ArrayList();
        for (Object o : items) {
            PoiItem poi = (PoiItem) o;
            Map row = new HashMap();
            row.put("title", poi.getTitle());
            row.put("address", poi.getSnippet());
            rows.add(row);
        }
        ((ListView) findViewById(R.id.trans_search_list_amap_lv)).setAdapter(new SimpleAdapter(this, rows,
                R.layout.trans_search_list_amap_item, new String[] { "title", "address" },
                new int[] { R.id.trans_poi_title, R.id.trans_poi_address }));
    }
}
