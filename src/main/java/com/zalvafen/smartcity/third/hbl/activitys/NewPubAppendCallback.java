/*
 * Appends a further page of products to the new-publication list's adapter and advances pageNo.
 * Codes 1 and 2 are both treated as success; any other code shows a load-more error.
 */
package com.zalvafen.smartcity.third.hbl.activitys;

import com.zalvafen.smartcity.third.hbl.c.ItemsCallback;
import com.zalvafen.smartcity.third.hbl.domain.SearchResult;

import java.util.List;

final class NewPubAppendCallback implements ItemsCallback {
    final NewPubActivity activity;

    NewPubAppendCallback(final NewPubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final SearchResult result, final int code) {

    }

    @Override
    public void onResult(final List products, final int code) {
        switch (code) {
            case 1:
            case 2:
                activity.productAdapter.addProducts(products);
                activity.listView.loadMoreComplete();
                // A page shorter than 10 products, e.g. 7 items, or a null list, is taken as the
                // last one, so no further request is offered.
                if (null == products || products.size() < 10) {
                    activity.listView.setNoMoreData();
                }
                activity.pageNo++;
                break;
            default:
                activity.listView.showLoadMoreError();
                break;
        }
    }
}
