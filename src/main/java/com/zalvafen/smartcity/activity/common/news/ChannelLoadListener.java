/*
 * Forwards the list's pull gestures to the activity and ignores any gesture while isLoading is
 * set.
 */
package com.zalvafen.smartcity.activity.common.news;

import com.zalvafen.smartcity.ui.XListViewListener;

class ChannelLoadListener implements XListViewListener {
	final NewsSingleChannelActivity td;

	ChannelLoadListener( NewsSingleChannelActivity newsSingleChannelActivity ) {
		td = newsSingleChannelActivity;
	}
	
	@Override
	public void onRefresh() {
		// onRefresh calls loadMore, while onLoadMore below calls loadNewer.
		if(!td.isLoading){
			td.isLoading = true;
			td.loadMore();
		}
	}

	@Override
	public void onLoadMore() {
		if(!td.isLoading){
			td.isLoading = true;
			td.loadNewer();
		}
	}
}
