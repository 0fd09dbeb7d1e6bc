/*
 * Leaves the house detail screen. If SmartCityApplication.activeFlag is set, it only calls
 * finish(). Otherwise it first starts MainActivity and then finishes, so a main screen is opened
 * before this one closes.
 */
package com.zalvafen.smartcity.activity.common.house;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.MainActivity;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.utils.StatusClickListener;

class DetailBackClickListener extends StatusClickListener {

    final HouseDetailAMapActivity host;

    DetailBackClickListener(final HouseDetailAMapActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(final View view) {
        if (!super.isRepeatedTap()) {
            if (SmartCityApplication.activeFlag)
                ((Activity) host.context).finish();
            else {
                Intent intent = new Intent(host.context, MainActivity.class);
                host.startActivity(intent);
                ((Activity) host.context).finish();
            }
            // This runs on both paths right after finish(). That is the point where
            // overridePendingTransition sets the exit animation for the closing activity.
            host.overridePendingTransition(0, R.anim.push_right_out);
        }
    }
}
