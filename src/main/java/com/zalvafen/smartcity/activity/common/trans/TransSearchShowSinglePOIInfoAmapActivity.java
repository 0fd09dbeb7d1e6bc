package com.zalvafen.smartcity.activity.common.trans;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.bean.trans.LocationPoint;

/**
 * One POI of the map search ("poi", a LocationPoint): its name and address, with directions,
 * opening it in a map app, and showing it on the in-app map.
 */
public class TransSearchShowSinglePOIInfoAmapActivity extends ParentTitleActivity {
    Context context;
    LocationPoint poi;
    String poiName;
    boolean opening = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trans_search_show_single_poi);
        context = this;
        poi = (LocationPoint) getIntent().getSerializableExtra("poi");
        poiName = poi.name;
        ((TextView) findViewById(R.id.trans_poi_title)).setText(poi.name);
        ((TextView) findViewById(R.id.trans_poi_address)).setText(poi.address);
        findViewById(R.id.trans_tools_map_search_result_return).setOnClickListener(new PoiInfoClickListener(this));
        findViewById(R.id.trans_tools_poi_show_location).setOnClickListener(new NavigateToPoiClickListener(this));
        findViewById(R.id.trans_tools_poi_show_share).setOnClickListener(new OpenPoiClickListener(this));
        findViewById(R.id.trans_tools_poi_show_map).setOnClickListener(new OpenPoiMapClickListener(this));
    }

    void goBack() {
        finish();
        overridePendingTransition(0, R.anim.push_right_out);
    }

    /**
     * Hands the place to a map app through a geo: link, through the system chooser when chooser
     * is set.
     */
    void openNavigation(boolean chooser) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + poi.lat + "," + poi.lng + "?q="
                + poi.lat + "," + poi.lng + "(" + Uri.encode(poiName) + ")"));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(chooser ? Intent.createChooser(intent, poiName) : intent);
        } else {
            Toast.makeText(context, "未找到可用的地图应用！", Toast.LENGTH_SHORT).show();
        }
        opening = false;
    }
}
