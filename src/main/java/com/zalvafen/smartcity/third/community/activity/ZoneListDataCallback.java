/*
 * Receives loaded zone data and, only for result key 1 with a non-empty list, stores it on the
 * activity and builds the list view and then the search.
 */
package com.zalvafen.smartcity.third.community.activity;

import java.util.Collections;
import java.util.List;

import com.zalvafen.smartcity.third.community.callback.ZoneDataCallback;

class ZoneListDataCallback implements ZoneDataCallback {
	final ZoneListActivity activity;

	ZoneListDataCallback(ZoneListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDataLoaded(List result, int resultKey) {
		if (resultKey == 1) {
			if (result != null && result.size() > 0) {
				// Sorts in place into natural order, so every element must be Comparable; a null
				// or empty list, or any other key, leaves the screen unchanged.
				Collections.sort(result);
				activity.zones = result;
				activity.initListView();
				activity.initSearch();
			}
		}
	}

}
