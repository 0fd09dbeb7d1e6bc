/*
 * Appends a further page of search results to the existing result adapter and advances pageNo.
 * Codes 1 and 2 are both treated as success; any other code shows a load-more error on resultList.
 */
package com.zalvafen.smartcity.third.hbl.activitys;

import com.zalvafen.smartcity.third.hbl.c.ItemsCallback;
import com.zalvafen.smartcity.third.hbl.domain.SearchResult;

import java.util.List;

final class SearchAppendCallback implements ItemsCallback {
    final SearchActivity activity;

    SearchAppendCallback(final SearchActivity activity) {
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
                activity.resultAdapter.addProducts(products);
                activity.resultList.loadMoreComplete();
                // A null page or one under 10 products, e.g. 4 items, is treated as the final
                // page, so show-more is switched off.
                if (null == products || products.size() < 10) {
                    activity.resultList.setNoMoreData();
                }
                activity.pageNo++;
                break;
            default:
                activity.resultList.showLoadMoreError();
                break;
        }
    }
}
