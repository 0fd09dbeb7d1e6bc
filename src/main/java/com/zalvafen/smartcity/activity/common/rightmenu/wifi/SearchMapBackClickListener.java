package com.zalvafen.smartcity.activity.common.rightmenu.wifi;

import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

class SearchMapBackClickListener extends StatusClickListener {
    final WifiHotSpotSearchAMapActivity activity;

    SearchMapBackClickListener(WifiHotSpotSearchAMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Acts only when isRepeatedTap() returns false; both view ids close the map screen with the
        // exit animation.
        if (!super.isRepeatedTap()) {
            switch (v.getId()) {
                case R.id.hotspot_return_back:
                case R.id.hostapot_head_setting:
                    activity.finish();
                    activity.overridePendingTransition(0, R.anim.push_right_out);
                default:
            }
        }
    }
}
