/*
 * Forwards pull-to-refresh and load-more gestures to the host, using its loading flag so a gesture
 * during a running load is ignored.
 */
package com.zalvafen.smartcity.third.community.activity;

import com.zalvafen.smartcity.ui.XListViewListener;

class ZoneListPullListener implements XListViewListener {
	final ZoneNoticeHost owner;

	ZoneListPullListener(ZoneNoticeHost owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh() {
		if (!owner.loading) {
			owner.loading = true;
			owner.refresh();
		}
	}

	@Override
	public void onLoadMore() {
		// Load-more calls fetchData with the page as it stands.
		if (!owner.loading) {
			owner.loading = true;
			owner.fetchData();
		}
	}

}
