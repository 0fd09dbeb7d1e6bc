/*
 * Handles the first page of finance history. It builds a FinanceAdapter over the returned items
 * and the activity's cache, installs it on the list, and uses offset, the total stored by the
 * count callback, to decide whether show-more paging is enabled. It then sets currentPage to 2 so
 * the more callback asks for the following page next. Code 2 shows the empty view, code 11 logs
 * out and code 12 shows a load error.
 */
package com.zalvafen.smartcity.third.hbl.activitys;

import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.third.hbl.adapter.FinanceAdapter;
import com.zalvafen.smartcity.third.hbl.c.PagedCountCallback;
import com.zalvafen.smartcity.third.hbl.domain.Readerinfo;

import java.util.List;

final class FinanceHisFirstPageCallback implements PagedCountCallback {
    final FinanceHisListActivity activity;

    FinanceHisFirstPageCallback(final FinanceHisListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final int result, final int code) {

    }

    @Override
    public void onResult(final List items, int code) {
        switch (code) {
            case 1:
                if (null == items || items.isEmpty()) {
                    activity.listView.setVisibility(View.INVISIBLE);
                    activity.errorText.setText(R.string.hbl_no_result);
                    activity.retryView.setVisibility(View.VISIBLE);
                } else {
                    activity.historyAdapter = new FinanceAdapter(activity, items, activity.cache);
                    activity.listView.setAdapter(activity.historyAdapter);
                    // More pages exist only while the first page holds fewer rows than the total.
                    // With offset 25 and 10 items the show-more listener is set; with offset 10
                    // and 10 items paging is closed at once.
                    if (items.size() < activity.offset) {
                        activity.listView.setOnShowMoreListener(activity);
                    } else {
                        activity.listView.setNoMoreData();
                    }
                }
                // Reached for both the empty and the filled case, so the refresh indicator ends
                // either way.
                activity.listView.refreshComplete();
                activity.currentPage = 2;
                break;
            case 2:
                activity.listView.setVisibility(View.INVISIBLE);
                activity.errorText.setText(R.string.hbl_no_result);
                activity.retryView.setVisibility(View.VISIBLE);
                break;
            case 11:
                Readerinfo.logoutAndFinish(activity, R.string.hbl_login_expired, activity.financeStore);
                break;
            case 12:
                activity.listView.showLoadError();
                break;
            default:
                break;
        }
    }
}
