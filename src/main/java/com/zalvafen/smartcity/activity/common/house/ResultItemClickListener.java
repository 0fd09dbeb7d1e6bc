/*
 * Opens HouseDetailAMapActivity for a tapped search result. Each row's Map is read by key:
 * house_id as a long under "hid", house_lat under "x", house_lon under "y", and house_distance as
 * text under "distance".
 */
package com.zalvafen.smartcity.activity.common.house;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;
import com.zalvafen.smartcity.R;

class ResultItemClickListener implements AdapterView.OnItemClickListener {

    final HouseSearchResultListActivity host;

    ResultItemClickListener(final HouseSearchResultListActivity host) {
        this.host = host;
    }

    @Override
    public void onItemClick(final AdapterView adapterView, final View view, int i, long l) {
        // the list has a header row, so positions are shifted by one
        Map map = (Map) host.houseList.get(i - 1);
        Intent intent = new Intent();
        // Each value goes through toString() and is then parsed. A missing key throws
        // NullPointerException, and text that is not a number throws NumberFormatException.
        intent.putExtra("hid", Long.parseLong(map.get("house_id").toString()));
        // Latitude is sent as "x" and longitude as "y", so the detail screen must read them in
        // that pairing.
        intent.putExtra("x", Double.parseDouble(map.get("house_lat").toString()));
        intent.putExtra("y", Double.parseDouble(map.get("house_lon").toString()));
        intent.putExtra("distance", map.get("house_distance").toString());
        intent.setClass(host.context, HouseDetailAMapActivity.class);
        host.startActivity(intent);
        host.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
