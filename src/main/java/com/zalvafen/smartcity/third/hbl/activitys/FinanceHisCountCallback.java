/*
 * Handles the result of a count request for the finance history list. A positive count is stored
 * on the activity and triggers loading the list. A zero count or code 2 shows the empty view, code
 * 11 logs out with the login-expired message, and code 12 shows a load error. Only the int
 * overload does work; the list overload is empty.
 */
package com.zalvafen.smartcity.third.hbl.activitys;

import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.third.hbl.c.PagedCountCallback;
import com.zalvafen.smartcity.third.hbl.domain.Readerinfo;

import java.util.List;

final class FinanceHisCountCallback implements PagedCountCallback {
    final FinanceHisListActivity activity;

    FinanceHisCountCallback(final FinanceHisListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final List list, final int code) {

    }

    @Override
    public void onResult(final int result, final int code) {
        switch (code) {
            case 1:
                // The total is kept in offset so the first-page and more callbacks can compare
                // loaded rows against it. For example, 25 here means paging stops once 25 rows are
                // shown.
                activity.offset = result;
                if (activity.offset > 0) {
                    activity.refreshList();
                } else {
                    activity.listView.setVisibility(View.INVISIBLE);
                    activity.errorText.setText(R.string.hbl_no_result);
                    activity.retryView.setVisibility(View.VISIBLE);
                }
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
