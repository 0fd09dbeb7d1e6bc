/*
 * Retry from the progress view advances to the next page through the host's nextPage.
 */
package com.zalvafen.smartcity.third.community.activity;

import com.zalvafen.smartcity.ui.RefreshListener;

class ZoneListRefreshListener implements RefreshListener {
	final ZoneNoticeHost owner;

	ZoneListRefreshListener(ZoneNoticeHost owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh() {
		owner.nextPage();
	}

}
