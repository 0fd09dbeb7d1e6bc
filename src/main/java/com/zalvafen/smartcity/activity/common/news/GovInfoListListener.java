/*
 * Routes pull-to-refresh and load-more from the list to onRefreshData and onLoadMoreData, passing
 * the activity's newsList and listView. A gesture is skipped while isLoading is set.
 */
package com.zalvafen.smartcity.activity.common.news;

import com.zalvafen.smartcity.ui.XListViewListener;

class GovInfoListListener implements XListViewListener {
	final NewsGovInfoListActivity td;

	GovInfoListListener( NewsGovInfoListActivity newsGovInfoListActivity ) {
		td = newsGovInfoListActivity;
	}
	
	@Override
	public void onRefresh() {
		if(!td.isLoading){
			// The flag is set before the call, so a gesture arriving meanwhile is dropped.
			td.isLoading = true;
			td.onRefreshData(td.newsList, td.listView);	
		}
	}

	@Override
	public void onLoadMore() {
		if(!td.isLoading){
			td.isLoading = true;
			td.onLoadMoreData(td.newsList, td.listView);
		}
	}
}
