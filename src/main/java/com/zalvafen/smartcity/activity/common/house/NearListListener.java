package com.zalvafen.smartcity.activity.common.house;

import com.zalvafen.smartcity.ui.XListViewListener;

/**
 * Loads the next page of nearby houses when the list asks for more; after the last page only
 * message 3 is sent.
 */
class NearListListener implements XListViewListener {

    final HouseSearchByNearActicity host;

    NearListListener(final HouseSearchByNearActicity host) {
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
            new Thread(host.locateRunnable).start();
        }
    }
}
