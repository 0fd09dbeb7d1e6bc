/*
 * Opens the merchant search list, passing the current merchants, page index and channel so the
 * search starts from the map's state.
 */
package com.zalvafen.smartcity.activity.common;

import android.content.Intent;
import android.view.View;

import com.zalvafen.smartcity.third.community.activity.ZoneMerchantSearchListActivity;

class PoiMapMultiSearchClickListener implements View.OnClickListener {
	final PoiMapInfoMultiActivity activity;
	
	PoiMapMultiSearchClickListener(PoiMapInfoMultiActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(
				this.activity, ZoneMerchantSearchListActivity.class);
		// The list is sent as an intent extra, so its elements must be serializable.
		intent.putExtra("merchantList", this.activity.merchants);
		intent.putExtra("index", this.activity.pageIndex);
		intent.putExtra("channelId", this.activity.channelId);
		// Results return to the activity under request code 1000.
		this.activity.startActivityForResult(intent, 1000);
	}
}
