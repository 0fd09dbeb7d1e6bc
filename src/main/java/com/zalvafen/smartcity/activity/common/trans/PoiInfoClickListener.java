/*
 * Routes a tap on its view to the POI screen's goBack(), so that screen decides how leaving is
 * handled; the base class filters duplicate taps.
 */
package com.zalvafen.smartcity.activity.common.trans;

import android.view.View;

import com.zalvafen.smartcity.utils.StatusClickListener;

class PoiInfoClickListener extends StatusClickListener {
    final TransSearchShowSinglePOIInfoAmapActivity activity;

    PoiInfoClickListener(TransSearchShowSinglePOIInfoAmapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Acts only when isRepeatedTap() returns false.
        if (!super.isRepeatedTap()) {

            activity.goBack();
        }
    }
}
