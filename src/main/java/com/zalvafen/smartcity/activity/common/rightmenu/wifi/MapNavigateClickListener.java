/*
 * Click handler that opens the hotspot map screen from the search screen, passing the found
 * hotspots and the search centre, unless the tap is flagged as a repeat.
 */
package com.zalvafen.smartcity.activity.common.rightmenu.wifi;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

class MapNavigateClickListener extends StatusClickListener {
    final WifiHotSpotSearchActivity activity;

    MapNavigateClickListener(WifiHotSpotSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!super.isRepeatedTap()) {
            Intent intent = new Intent(activity.context, WifiHotSpotSearchAMapActivity.class);
            intent.putParcelableArrayListExtra("data", activity.hotSpots);
            // The centre is packed longitude first, so index 0 holds longitude and index 1
            // latitude.
            intent.putExtra("center", new double[]{activity.longitude, activity.latitude});
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }
}
