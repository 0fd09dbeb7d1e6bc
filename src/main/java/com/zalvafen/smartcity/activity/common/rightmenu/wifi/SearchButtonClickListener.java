package com.zalvafen.smartcity.activity.common.rightmenu.wifi;

import android.view.View;

import com.zalvafen.smartcity.utils.StatusClickListener;

class SearchButtonClickListener extends StatusClickListener {
    final WifiHotSpotSearchActivity activity;

    SearchButtonClickListener(WifiHotSpotSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Acts only when isRepeatedTap() is false; it shows progress before starting the hot spot
        // search.
        if (!super.isRepeatedTap()) {
            activity.showProgress();
            activity.searchHotSpots();
        }
    }
}
