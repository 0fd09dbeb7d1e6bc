package com.zalvafen.smartcity.activity.common.house;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;
import com.zalvafen.smartcity.R;

/**
 * Opens the detail of the tapped house. The list has a header row, so positions are shifted by
 * one.
 */
class NearItemClickListener implements AdapterView.OnItemClickListener {

    final HouseSearchByNearActicity host;

    NearItemClickListener(final HouseSearchByNearActicity host) {
        this.host = host;
    }

    @Override
    public void onItemClick(final AdapterView adapterView, final View view, int i, long l) {
        Map map = (Map) host.houseList.get(i - 1);
        Intent intent = new Intent();
        intent.putExtra("hid", Long.parseLong(map.get("house_id").toString()));
        intent.putExtra("x", Double.parseDouble(map.get("house_lat").toString()));
        intent.putExtra("y", Double.parseDouble(map.get("house_lon").toString()));
        intent.putExtra("thumb", map.get("house_img").toString());
        intent.putExtra("distance", map.get("house_distance").toString());
        intent.setClass(host.context, HouseDetailAMapActivity.class);
        host.startActivity(intent);
        host.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
