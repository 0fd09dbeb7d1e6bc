/*
 * On a tap that is not a repeat, runs host.mapRunnable on a new background thread, off the UI
 * thread. Each accepted tap starts a separate thread.
 */
package com.zalvafen.smartcity.activity.common.house;

import android.view.View;

import com.zalvafen.smartcity.utils.StatusClickListener;

class DetailRefreshClickListener extends StatusClickListener {

    final HouseDetailAMapActivity host;

    DetailRefreshClickListener(final HouseDetailAMapActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(final View view) {
        if (!super.isRepeatedTap())
            new Thread(host.mapRunnable).start();
    }
}
