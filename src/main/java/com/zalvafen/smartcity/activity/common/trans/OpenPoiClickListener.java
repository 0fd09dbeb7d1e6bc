/*
 * Starts navigation for the activity's POI one request at a time. The activity's opening flag is
 * set before openNavigation(false) runs, and while it stays set later taps only show a wait
 * message.
 */
package com.zalvafen.smartcity.activity.common.trans;

import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.utils.StatusClickListener;

class OpenPoiClickListener extends StatusClickListener {
    final TransSearchShowSinglePOIInfoAmapActivity activity;

    OpenPoiClickListener(TransSearchShowSinglePOIInfoAmapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!super.isRepeatedTap()) {

            if (activity.opening) {
                Toast.makeText(activity.context, "正在打开，请稍等！", 1000).show();
            } else {
                activity.opening = true;
                activity.openNavigation(false);
            }
        }
    }

}
