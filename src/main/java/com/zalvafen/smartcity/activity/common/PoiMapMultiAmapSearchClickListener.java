package com.zalvafen.smartcity.activity.common;

import android.content.Intent;
import android.view.View;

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
		this.activity.startActivityForResult(intent, 100);
		activity.overridePendingTransition(2130968586,
				2130968577);
	}
}
