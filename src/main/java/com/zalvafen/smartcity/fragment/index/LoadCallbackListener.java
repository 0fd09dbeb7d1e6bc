/*
 * Pull-list callbacks for FrameAppFragment: refresh does nothing, and load-more fetches the next
 * page only when nothing is loading and hasMore is set.
 */
package com.zalvafen.smartcity.fragment.index;

import com.zalvafen.smartcity.ui.XListViewListener;

class LoadCallbackListener implements XListViewListener {

	final FrameAppFragment fragment;

	LoadCallbackListener(FrameAppFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		if (!fragment.isLoading) {
			fragment.isLoading = true;
			if (fragment.hasMore) {
				fragment.loadNextPage();
			}
		}
	}
}
