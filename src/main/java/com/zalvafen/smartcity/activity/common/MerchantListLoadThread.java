/*
 * Loads nearby merchants for the activity's current channelId and pageIndex off the UI thread. On
 * success it replaces the activity's merchant list and posts what=2; a null result or JSON error
 * posts what=12.
 */
package com.zalvafen.smartcity.activity.common;

import java.util.ArrayList;

import org.json.JSONException;

import com.zalvafen.smartcity.api.CommunityApi;

class MerchantListLoadThread extends Thread {
	final PoiMapInfoMultiActivity activity;
	
	MerchantListLoadThread(PoiMapInfoMultiActivity activity){
		super();
		this.activity = activity;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		try {
			ArrayList merchants = CommunityApi.getInstance().getMerchantNearby(this.activity.channelId, this.activity.pageIndex);
			if (merchants == null) {
				this.activity.handler.sendEmptyMessage(12);
			} else {
				// The shared list is swapped before what=2 is sent, so the handler sees the new
				// merchants.
				this.activity.merchants.clear();
				this.activity.merchants.addAll(merchants);
				this.activity.handler.sendEmptyMessage(2);
			}
		} catch (JSONException e) {
			this.activity.handler.sendEmptyMessage(12);
		}	
	}
}
