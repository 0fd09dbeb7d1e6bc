/*
 * Handles the initial load of new-publication products. For every code it hides the loading view
 * and re-enables the refresh button. On code 1 or 2 it either shows the empty view or installs a
 * new adapter, attaches the refresh and show-more listeners and reveals the list. Code 12 shows a
 * network-failure message, and other codes leave the screen with only the loading view hidden.
 */
package com.zalvafen.smartcity.third.hbl.activitys;

import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.third.hbl.adapter.ProductAdapter;
import com.zalvafen.smartcity.third.hbl.c.ItemsCallback;
import com.zalvafen.smartcity.third.hbl.domain.SearchResult;

import java.util.List;

final class NewPubRefreshCallback implements ItemsCallback {
    final NewPubActivity activity;

    NewPubRefreshCallback(final NewPubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final SearchResult result, final int code) {

    }

    @Override
    public void onResult(final List products, final int code) {
        // Done before the switch so the spinner is cleared and the button is usable again even
        // when the result is an error.
        activity.loadingView.setVisibility(View.INVISIBLE);
        activity.refreshButton.setEnabled(true);

        switch (code) {
            case 1:
            case 2:
                if (null == products || products.isEmpty()) {
                    activity.emptyText.setText(R.string.hbl_no_result);
                    activity.emptyView.setVisibility(View.VISIBLE);
                } else {
                    activity.productAdapter = new ProductAdapter(activity, products);
                    activity.listView.setAdapter(activity.productAdapter);
                    // Listeners are attached only once there is data, so an empty first result
                    // leaves pull-to-refresh and paging off.
                    activity.listView.setOnRefreshListener(activity);
                    activity.listView.setOnShowMoreListener(activity);
                    activity.listView.setVisibility(View.VISIBLE);
                }
                activity.listView.refreshComplete();
                // pageNo 2 makes the next show-more request fetch the page after this first one.
                activity.pageNo = 2;
                if (null == products || products.size() < 10) {
                    activity.listView.setNoMoreData();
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
