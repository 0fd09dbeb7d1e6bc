/*
 * Handles the first search request. It always hides the loading view first, then on code 1 either
 * shows the empty view or installs a new adapter with refresh and show-more listeners and reveals
 * the list. Code 12 shows a network-failure message. Unlike the new-publication refresh, code 2
 * falls to default here and changes nothing further, and no refreshComplete call is made.
 */
package com.zalvafen.smartcity.third.hbl.activitys;

import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.third.hbl.adapter.ProductAdapter;
import com.zalvafen.smartcity.third.hbl.c.ItemsCallback;
import com.zalvafen.smartcity.third.hbl.domain.SearchResult;

import java.util.List;

final class SearchRefreshCallback implements ItemsCallback {
    final SearchActivity activity;

    SearchRefreshCallback(final SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final SearchResult result, final int code) {

    }

    @Override
    public void onResult(final List products, final int code) {
        // Hidden before checking the code, so the spinner disappears for every result.
        activity.loadingView.setVisibility(View.INVISIBLE);

        switch (code) {
            case 1:
                if (null == products || products.isEmpty()) {
                    activity.emptyText.setText(R.string.hbl_no_result);
                    activity.emptyView.setVisibility(View.VISIBLE);
                } else {
                    activity.resultAdapter = new ProductAdapter(activity, products);
                    activity.resultList.setAdapter(activity.resultAdapter);
                    // The refresh and show-more listeners are attached only when the first search
                    // returns data.
                    activity.resultList.setOnRefreshListener(activity);
                    activity.resultList.setOnShowMoreListener(activity);
                    activity.resultList.setVisibility(View.VISIBLE);
                }
                // pageNo 2 makes the next show-more request fetch the second page.
                activity.pageNo = 2;
                if (null == products || products.size() < 10) {
                    activity.resultList.setNoMoreData();
                }
                break;
            case 12:
                activity.emptyText.setText(R.string.hbl_load_failed_network);
                activity.emptyView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
