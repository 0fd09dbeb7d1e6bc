/*
 * Loads more rows when the user pulls up on the result list. If host.totalCount equals
 * host.pageCount, it sends message 0 to report the end. Otherwise, if no load is running, it
 * starts host.loadTask on a new thread. Pull-down refresh does nothing.
 */
package com.zalvafen.smartcity.activity.common.house;

import com.zalvafen.smartcity.ui.XListViewListener;

class ResultListScrollListener implements XListViewListener {

    final HouseSearchResultListActivity host;

    ResultListScrollListener(final HouseSearchResultListActivity host) {
        this.host = host;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        if (host.totalCount == host.pageCount)
            host.handler.sendEmptyMessage(0);
        else if (!host.loading) {
            // loading is set before the thread starts, so another onLoadMore in the meantime
            // cannot start a second load.
            host.loading = true;
            new Thread(host.loadTask).start();
        }
    }
}
