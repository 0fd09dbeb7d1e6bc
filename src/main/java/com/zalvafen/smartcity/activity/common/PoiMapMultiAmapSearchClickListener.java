/*
 * Opens the map-based merchant search screen with request code 100, sliding it up while the map
 * slides left.
 */
package com.zalvafen.smartcity.activity.common;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.third.community.activity.ZoneMerchantSearchAmapActivity;

class PoiMapMultiAmapSearchClickListener implements View.OnClickListener {
	final PoiMapInfoMultiActivity activity;
	
	PoiMapMultiAmapSearchClickListener(PoiMapInfoMultiActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(this.activity, ZoneMerchantSearchAmapActivity.class);
		// The result comes back to the activity under request code 100.
		this.activity.startActivityForResult(intent, 100);
		activity.overridePendingTransition(R.anim.push_up_in,
				R.anim.out_to_left);
	}
}
