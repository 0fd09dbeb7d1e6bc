/*
 * Handles taps on two buttons of the result list. mapButton finishes this screen with a slide-out
 * to the right, and searchButton calls host.openMapView().
 */
package com.zalvafen.smartcity.activity.common.house;

import android.app.Activity;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

class ResultListBackClickListener extends StatusClickListener {

    final HouseSearchResultListActivity host;

    ResultListBackClickListener(final HouseSearchResultListActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(final View view) {
        // Other views are ignored, as is every click when isRepeatedTap() returns true.
        if (!super.isRepeatedTap())
            if (view == host.mapButton) {
                ((Activity) host.context).finish();
                // This runs right after finish(), so the closing screen plays push_right_out
                // instead of the default exit.
                host.overridePendingTransition(0, R.anim.push_right_out);
            } else if (view == host.searchButton)
                host.openMapView();
    }
}
