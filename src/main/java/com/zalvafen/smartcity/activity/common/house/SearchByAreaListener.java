package com.zalvafen.smartcity.activity.common.house;

import com.zalvafen.smartcity.ui.XListViewListener;

/**
 * Loads the next page of the area search when the list asks for more; after the last page only
 * message 3 is sent.
 */
class SearchByAreaListener implements XListViewListener {

    final HouseSearchByAreaActicity host;

    SearchByAreaListener(final HouseSearchByAreaActicity host) {
        this.host = host;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        if (host.pageNum >= host.pageCount)
            host.handler.sendEmptyMessage(3);
        else if (!host.loading) {
            host.loading = true;
            new Thread(host.refreshRunnable).start();
        }
    }
}
