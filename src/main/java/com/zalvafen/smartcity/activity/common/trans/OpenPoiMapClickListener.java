/*
 * Opens PoiMapInfoSingleActivity to show the current POI on a map, passing it as a single-element
 * list under the "list" extra, then plays a slide-in-from-right transition.
 */
package com.zalvafen.smartcity.activity.common.trans;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.PoiMapInfoSingleActivity;
import com.zalvafen.smartcity.utils.StatusClickListener;

import java.util.ArrayList;

class OpenPoiMapClickListener extends StatusClickListener {
    final TransSearchShowSinglePOIInfoAmapActivity activity;

    OpenPoiMapClickListener(TransSearchShowSinglePOIInfoAmapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!super.isRepeatedTap()) {
            Intent it = new Intent();
            it.setClass(activity.context, PoiMapInfoSingleActivity.class);
            // ArrayList is Serializable, so putExtra accepts it; the bundle can only be written if
            // the POI object it holds is serializable too.
            ArrayList list = new ArrayList<>();
            list.add(activity.poi);
            it.putExtra("list", list);
            activity.startActivity(it);
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }
}
