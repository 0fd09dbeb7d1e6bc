/*
 * Selects a channel from the index list and reloads merchants for it.
 */
package com.zalvafen.smartcity.activity.common;

import android.view.View;
import android.widget.AdapterView;

class PoiMapMultiIndexItemClickListener implements AdapterView.OnItemClickListener{
	final PoiMapInfoMultiActivity activity;
	
	PoiMapMultiIndexItemClickListener(PoiMapInfoMultiActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Channel ids are one-based: position 0 selects channelId 1.
		this.activity.channelId = position + 1;
		
		this.activity.loadMerchants();
	}
}
