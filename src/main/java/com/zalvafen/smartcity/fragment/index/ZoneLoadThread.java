/*
 * Loads the current zone's content sections into the fragment's zoneData on a background thread,
 * then reports the result through the fragment's handler.
 */
package com.zalvafen.smartcity.fragment.index;

import android.os.Message;

import org.json.JSONException;

import com.zalvafen.smartcity.api.CommunityApi;

class ZoneLoadThread extends Thread {
	final CommunityFragment owner;

	private final String zoneName;

	ZoneLoadThread(CommunityFragment fragment, String zone) {
		super();
		owner = fragment;
		zoneName = zone;
	}

	public void run() {
		try {
			// Passes the column map, zone id, comma-joined column ids and selected column id
			// prepared by updateZoneIds. Sends what 0 on success, and 10 on a null result or a
			// JSON error.
			owner.zoneData = CommunityApi.getInstance().getContents(owner.zoneIdNameMap, owner.zoneId,
					owner.selectedZoneIds.toString(), zoneName);
			if (owner.zoneData == null) {
				owner.handler.sendEmptyMessage(10);
				return;
			}
			Message message = owner.handler.obtainMessage();
			message.what = 0;
			owner.handler.sendMessage(message);
		} catch (JSONException e) {
			owner.handler.sendEmptyMessage(10);
			return;
		}
	}
}
