/*
 * Closes the picture screen on a tap and replaces the default exit with a slide-out to the right,
 * with no animation for the screen that returns.
 */
package com.zalvafen.smartcity.activity.common.trans;

import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.utils.StatusClickListener;

class TrafficPhotoCloseListener extends StatusClickListener {
    final TransSearchInfoPicActivity activity;

    TrafficPhotoCloseListener(TransSearchInfoPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick (View v){
        // Acts only when isRepeatedTap() returns false.
        if (!super.isRepeatedTap()) {

            activity.finish();
            activity.overridePendingTransition(0, R.anim.push_right_out);

        }
    }

}
