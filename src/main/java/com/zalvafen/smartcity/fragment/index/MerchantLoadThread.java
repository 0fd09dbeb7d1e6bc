/*
 * Fetches carousel items for the current zone on a background thread and replaces the fragment's
 * bannerList with them.
 */
package com.zalvafen.smartcity.fragment.index;

import java.util.List;

import org.json.JSONException;

import com.zalvafen.smartcity.api.CommunityApi;

class MerchantLoadThread extends Thread {
	final CommunityFragment owner;

	MerchantLoadThread(CommunityFragment fragment) {
		super();
		owner = fragment;
	}

	public void run() {
		try {
			// A null result or a JSON error sends message 11 and leaves bannerList as it was.
			// Success sends no message.
			List merchantList = CommunityApi.getInstance().getCarousel(owner.zoneId);
			if (merchantList == null) {
				owner.handler.sendEmptyMessage(11);
				return;
			}
			owner.bannerList.clear();
			owner.bannerList.addAll(merchantList);
		} catch (JSONException e) {
			owner.handler.sendEmptyMessage(11);
			return;
		}
	}
}
