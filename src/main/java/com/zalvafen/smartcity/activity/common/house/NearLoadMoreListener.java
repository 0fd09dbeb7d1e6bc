package com.zalvafen.smartcity.activity.common.house;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * Opens the filter screen preset with the current filter values; request code 0 brings the chosen
 * filters back to the host's onActivityResult.
 */
class NearLoadMoreListener extends StatusClickListener {

    final HouseSearchByNearActicity host;

    NearLoadMoreListener(final HouseSearchByNearActicity host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        if (!super.isRepeatedTap()) {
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
