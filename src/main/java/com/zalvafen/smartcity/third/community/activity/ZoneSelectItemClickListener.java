/*
 * Returns the tapped zone's name and id to the list activity's returnResult.
 */
package com.zalvafen.smartcity.third.community.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class ZoneSelectItemClickListener implements AdapterView.OnItemClickListener {
	final ZoneListActivity activity;

	ZoneSelectItemClickListener(ZoneListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// getItemAtPosition goes through the list view, so the row map comes from its adapter at
		// that position; the "title" and "zoneId" values must be strings or the casts throw.
		HashMap item = (HashMap) this.activity.listView
				.getItemAtPosition(position);
		String zoneName = (String) item.get("title");
		String zoneId = (String) item.get("zoneId");

		this.activity.returnResult(zoneName, zoneId);
	}
}
