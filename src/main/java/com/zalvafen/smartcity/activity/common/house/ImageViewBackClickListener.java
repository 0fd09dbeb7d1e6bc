/*
 * On a tap that is not a repeat, closes the full-screen image viewer and plays push_right_out as
 * it leaves. No result is set for the caller.
 */
package com.zalvafen.smartcity.activity.common.house;

import android.app.Activity;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

class ImageViewBackClickListener extends StatusClickListener {

    final HouseDetailImageViewActivity host;

    ImageViewBackClickListener(final HouseDetailImageViewActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(final View view) {
        if (!super.isRepeatedTap()) {
            ((Activity) host.context).finish();
            host.overridePendingTransition(0, R.anim.push_right_out);
        }
    }
}
