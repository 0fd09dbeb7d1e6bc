/*
 * Opens the merchant detail screen for a tapped search result, reading the merchant id from the
 * row's map and passing it as the long extra "mid".
 */
package com.zalvafen.smartcity.third.community.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalvafen.smartcity.R;

import java.util.List;
import java.util.Map;

class ZoneMerchantSearchItemClickListener implements AdapterView.OnItemClickListener {
	private final List items;
	final ZoneMerchantSearchAmapActivity activity;

	ZoneMerchantSearchItemClickListener(
			ZoneMerchantSearchAmapActivity activity, List items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		this.activity.showSoftInput();

		// Position indexes items directly, with no header offset, so items must be in the same
		// order as the list rows.
		Map map = (Map) this.items.get(position);
		// The "id" value is read through toString and parsed as a long; a missing key or
		// non-numeric text throws here.
		long merchantId = Long.parseLong(map.get("id").toString());
		Intent intent = new Intent();
		intent.putExtra("mid", merchantId);
		intent.setClass(this.activity,
				ZoneMerchantDetailActivity.class);
		this.activity.startActivity(intent);
		this.activity.overridePendingTransition(R.anim.mapparenticon_push_up_in_s,
				R.anim.mapparenticon_push_up_out_s);
	}

}
