/*
 * Handles each further page of finance history by appending items to the existing adapter and
 * advancing currentPage. Code 2 ends paging, code 11 logs out and code 12 shows a load-more error.
 * It depends on the first-page callback having already created historyAdapter.
 */
package com.zalvafen.smartcity.third.hbl.activitys;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.third.hbl.c.PagedCountCallback;
import com.zalvafen.smartcity.third.hbl.domain.Readerinfo;

import java.util.List;

final class FinanceHisMoreCallback implements PagedCountCallback {
    final FinanceHisListActivity activity;

    FinanceHisMoreCallback(final FinanceHisListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final int result, final int code) {

    }

    @Override
    public void onResult(final List items, int code) {
        switch (code) {
            case 1:
                activity.historyAdapter.addFinances(items);
                activity.listView.loadMoreComplete();
                // Paging stops when the adapter holds exactly the total from the count callback,
                // e.g. 10 + 10 + 5 rows against an offset of 25.
                if (activity.historyAdapter.getCount() == activity.offset) {
                    activity.listView.setNoMoreData();
                }
                activity.currentPage++;
                break;
            case 2:
                activity.listView.loadMoreComplete();
                activity.listView.setNoMoreData();
                break;
            case 11:
                Readerinfo.logoutAndFinish(activity, R.string.hbl_login_expired, activity.financeStore);
                break;
            case 12:
                activity.listView.showLoadMoreError();
                break;
            default:
                break;
        }
    }
}
