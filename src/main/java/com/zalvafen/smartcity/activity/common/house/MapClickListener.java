package com.zalvafen.smartcity.activity.common.house;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * The back button closes the map search; the filter button opens the filter screen preset with
 * the current filters (request code 0).
 */
class MapClickListener extends StatusClickListener {

    final HouseSearchByMapActivity host;

    MapClickListener(final HouseSearchByMapActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(final View view) {
        if (super.isRepeatedTap())
            return;
        if (view.getId() == R.id.title_back) {
            ((Activity) host.context).finish();
            host.overridePendingTransition(0, R.anim.push_right_out);
        } else if (view.getId() == R.id.house_filter_btn) {
            Intent intent = new Intent();
            intent.setClass(host.context, HouseSearchFilterActivity.class);
            intent.putExtra("area", host.areaType);
            intent.putExtra("buildtype", host.buildType);
            intent.putExtra("status", host.status);
            intent.putExtra("property", host.propertyType);
            intent.putExtra("aveprice", host.avePrice);
            intent.putExtra("order", host.order);
            intent.putExtra("radius", host.radius);
            host.startActivityForResult(intent, 0);
            host.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }
}
