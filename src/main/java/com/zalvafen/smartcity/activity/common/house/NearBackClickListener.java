package com.zalvafen.smartcity.activity.common.house;

import android.app.Activity;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * backButton closes the screen and filterButton opens the map of the listed houses.
 */
class NearBackClickListener extends StatusClickListener {

    final HouseSearchByNearActicity host;

    NearBackClickListener(final HouseSearchByNearActicity host) {
        this.host = host;
    }

    @Override
    public void onClick(final View view) {
        if (!super.isRepeatedTap())
            if (view == host.backButton) {
                ((Activity) host.context).finish();
                host.overridePendingTransition(0, R.anim.push_right_out);
            } else if (view == host.filterButton)
                host.openMap();
    }
}
