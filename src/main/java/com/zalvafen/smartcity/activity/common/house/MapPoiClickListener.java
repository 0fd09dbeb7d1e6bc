/*
 * On a tap that is not a repeat, opens PoiMapInfoSingleActivity with the house as a single point.
 * The host's latitude, longitude and title are wrapped in one LocationPoint inside an ArrayList,
 * passed as the "list" extra.
 */
package com.zalvafen.smartcity.activity.common.house;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.PoiMapInfoSingleActivity;
import com.zalvafen.smartcity.bean.trans.LocationPoint;
import com.zalvafen.smartcity.utils.StatusClickListener;

import java.util.ArrayList;

class MapPoiClickListener extends StatusClickListener {

    final HouseDetailAMapActivity host;

    MapPoiClickListener(final HouseDetailAMapActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(final View view) {
        if (!super.isRepeatedTap()) {
            Intent intent = new Intent();
            intent.setClass(host.context, PoiMapInfoSingleActivity.class);
            ArrayList list = new ArrayList();
            // latitude and longitude are boxed Doubles. doubleValue() unboxes them, so if either
            // is null this line throws NullPointerException.
            list.add(new LocationPoint(host.latitude.doubleValue(), host.longitude.doubleValue(), host.title));
            // An ArrayList uses the Serializable overload of putExtra, so LocationPoint must be
            // serializable for the intent to be delivered.
            intent.putExtra("list", list);
            host.startActivity(intent);
            host.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }
}
