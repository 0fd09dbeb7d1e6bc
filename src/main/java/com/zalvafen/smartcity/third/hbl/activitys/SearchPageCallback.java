/*
 * Handles a reload of the first page of search results, treating codes 1 and 2 alike. It either
 * shows the empty view or builds a new ProductAdapter with show-more enabled. In both cases it
 * ends the refresh indicator and resets pageNo to 2 for the append callback; other codes show a
 * load error.
 */
package com.zalvafen.smartcity.third.hbl.activitys;

import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.third.hbl.adapter.ProductAdapter;
import com.zalvafen.smartcity.third.hbl.c.ItemsCallback;
import com.zalvafen.smartcity.third.hbl.domain.SearchResult;

import java.util.List;

final class SearchPageCallback implements ItemsCallback {
    final SearchActivity activity;

    SearchPageCallback(final SearchActivity activity) {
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
                if (null == products || products.isEmpty()) {
                    activity.resultList.setVisibility(View.INVISIBLE);
                    activity.emptyText.setText(R.string.hbl_no_result);
                    activity.emptyView.setVisibility(View.VISIBLE);
                } else {
                    activity.resultAdapter = new ProductAdapter(activity, products);
                    activity.resultList.setAdapter(activity.resultAdapter);
                    // Paging is enabled only when results exist; an empty search never asks for
                    // page two.
                    activity.resultList.setOnShowMoreListener(activity);
                }
                activity.resultList.refreshComplete();
                activity.pageNo = 2;
                // Under 10 products, or none, closes paging immediately.
                if (null == products || products.size() < 10) {
                    activity.resultList.setNoMoreData();
                }
                break;
            default:
                activity.resultList.showLoadError();
                break;
        }
    }
}
