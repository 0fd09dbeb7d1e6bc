package com.zalvafen.smartcity.activity.common.rightmenu.wifi;

import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

class BackClickListener extends StatusClickListener {
    final WifiHotSpotSearchActivity activity;

    BackClickListener(WifiHotSpotSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Acts only when isRepeatedTap() is false; it finishes the screen, then applies the exit
        // transition.
        if (!super.isRepeatedTap()) {
            activity.finish();
            activity.overridePendingTransition(0, R.anim.push_right_out);
        }
    }
}
