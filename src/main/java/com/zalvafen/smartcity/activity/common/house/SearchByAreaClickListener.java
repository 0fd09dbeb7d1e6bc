package com.zalvafen.smartcity.activity.common.house;

import android.app.Activity;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

/**
 * backButton closes the screen and filterButton calls openMap. Unlike the other listeners here,
 * isRepeatedTap() is not consulted.
 */
class SearchByAreaClickListener extends StatusClickListener {

    final HouseSearchByAreaActicity host;

    SearchByAreaClickListener(final HouseSearchByAreaActicity host) {
        this.host = host;
    }

    @Override
    public void onClick(final View view) {
        if (view == host.backButton) {
            ((Activity) host.context).finish();
            host.overridePendingTransition(0, R.anim.push_right_out);
        } else if (view == host.filterButton)
            host.openMap();
    }
}
