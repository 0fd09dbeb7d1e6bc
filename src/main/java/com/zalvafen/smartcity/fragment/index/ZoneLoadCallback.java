/*
 * Receives the zone list and starts loading the community content once it arrives.
 */
package com.zalvafen.smartcity.fragment.index;

import com.zalvafen.smartcity.third.community.bean.ZoneItem;
import com.zalvafen.smartcity.third.community.callback.ZoneDataCallback;

import java.util.Collections;
import java.util.List;

class ZoneLoadCallback implements ZoneDataCallback {

	final CommunityFragment owner;

	ZoneLoadCallback(CommunityFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onDataLoaded(List list, int code) {
		// Any code other than 1, or a null or empty list, shows the empty state and stops here.
		if ((code != 1) || (list == null) || (list.size() <= 0)) {
			owner.showEmptyState();
			return;
		}
		Collections.sort(list);
		// With no saved zone, the first zone after sorting becomes the current one. It is saved
		// only when both its title and id are non-empty, and reloadData runs in either case.
		if (owner.zoneName == null || owner.zoneName.length() <= 0) {
			owner.zoneName = ((ZoneItem) list.get(0)).title;
			owner.zoneId = ((ZoneItem) list.get(0)).id;
			if (owner.zoneName != "" && owner.zoneName.length() > 0 && owner.zoneId != "" && owner.zoneId.length() > 0) {
				owner.saveZone(owner.zoneName, owner.zoneId);
			}
		}
		owner.reloadData();
	}
}
