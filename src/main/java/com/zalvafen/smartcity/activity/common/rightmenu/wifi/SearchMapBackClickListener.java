package com.zalvafen.smartcity.activity.common.rightmenu.wifi;

import android.view.View;

import com.zalvafen.smartcity.utils.StatusClickListener;

class SearchMapBackClickListener extends StatusClickListener {
    final WifiHotSpotSearchAMapActivity activity;

    SearchMapBackClickListener(WifiHotSpotSearchAMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Acts only when isLoggedIn() returns false; both view ids close the map screen with the
        // exit animation.
        if (!super.isLoggedIn()) {
            switch (v.getId()) {
                case 2131364003:
                case 2131364004:
                    activity.finish();
                    activity.overridePendingTransition(0, 2130968594);
                default:
            }
        }
    }
}
