/*
 * Handles a reload of the first page of new-publication products, treating codes 1 and 2 alike. It
 * either shows the empty view or builds a fresh ProductAdapter and enables show-more. In both
 * cases it ends the refresh indicator and sets pageNo to 2 so the append callback fetches page two
 * next. Any other code shows a load error.
 */
package com.zalvafen.smartcity.third.hbl.activitys;

import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.third.hbl.adapter.ProductAdapter;
import com.zalvafen.smartcity.third.hbl.c.ItemsCallback;
import com.zalvafen.smartcity.third.hbl.domain.SearchResult;

import java.util.List;

final class NewPubPageCallback implements ItemsCallback {
    final NewPubActivity activity;

    NewPubPageCallback(final NewPubActivity activity) {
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
                    activity.listView.setVisibility(View.INVISIBLE);
                    activity.emptyText.setText(R.string.hbl_no_result);
                    activity.emptyView.setVisibility(View.VISIBLE);
                } else {
                    activity.productAdapter = new ProductAdapter(activity, products);
                    activity.listView.setAdapter(activity.productAdapter);
                    // The show-more listener is attached only when there is data, so an empty
                    // result never triggers paging.
                    activity.listView.setOnShowMoreListener(activity);
                }
                activity.listView.refreshComplete();
                activity.pageNo = 2;
                // Fewer than 10 products, including none, means there is no second page to
                // request.
                if (null == products || products.size() < 10) {
                    activity.listView.setNoMoreData();
                }
                break;
            default:
                activity.listView.showLoadError();
                break;
        }
    }
}
