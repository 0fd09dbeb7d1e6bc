/*
 * Handles list gestures for the navigation screen. Pull-to-refresh does nothing, and load-more
 * calls handleLoadResult only while isLoading is clear.
 */
package com.zalvafen.smartcity.activity.common.news;

import com.zalvafen.smartcity.ui.XListViewListener;

class GovNavLoadListener implements XListViewListener {
	final NewsGovNavActivity td;

	GovNavLoadListener( NewsGovNavActivity newsGovNavActivity ) {
		td = newsGovNavActivity;
	}
	
	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		if(!td.isLoading){
			td.isLoading = true;
			td.handleLoadResult(td.dataList, td.listView);
		}
	}
}
