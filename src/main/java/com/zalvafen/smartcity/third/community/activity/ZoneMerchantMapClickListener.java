/*
 * Opens the single-point map screen for the merchant, passing its position and name as a
 * one-element list of LocationPoint under the "list" extra, with the push-up animation pair.
 */
package com.zalvafen.smartcity.third.community.activity;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.common.PoiMapInfoSingleActivity;
import com.zalvafen.smartcity.bean.trans.LocationPoint;
import com.zalvafen.smartcity.utils.StatusClickListener;

import java.util.ArrayList;

class ZoneMerchantMapClickListener extends StatusClickListener {

	final ZoneMerchantDetailActivity activity;

	ZoneMerchantMapClickListener(ZoneMerchantDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (super.isRepeatedTap()) {
			return;
		}
		
		Intent intent = new Intent();
		intent.setClass(activity.context,
				PoiMapInfoSingleActivity.class);
		ArrayList coordinates = new ArrayList();
		// latitude and longitude are boxed values unboxed here, so both must be set before a tap;
		// the arguments go in the order latitude, longitude, name.
		coordinates.add(new LocationPoint(activity.latitude.doubleValue(),
				activity.longitude.doubleValue(), activity.merchantName));
		intent.putExtra("list", coordinates);
		activity.startActivity(intent);

		activity.overridePendingTransition(R.anim.mapparenticon_push_up_in_s,
				R.anim.mapparenticon_push_up_out_s);
	}
}
