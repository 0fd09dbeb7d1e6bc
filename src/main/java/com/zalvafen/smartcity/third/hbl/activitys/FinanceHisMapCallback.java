/*
 * Receives the cache map for the finance history screen. On code 1 it stores the map before
 * loading the first page, because the first-page adapter is built with that cache; any other code
 * shows a load error.
 */
package com.zalvafen.smartcity.third.hbl.activitys;

import com.zalvafen.smartcity.third.hbl.c.MapCallback;

import java.util.HashMap;

final class FinanceHisMapCallback implements MapCallback {
    final FinanceHisListActivity activity;

    FinanceHisMapCallback(final FinanceHisListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final HashMap cache, final int code) {
        switch (code) {
            case 1:
                activity.cache = cache;
                activity.loadFirstPage();
                break;
            default:
                activity.listView.showLoadError();
                break;
        }
    }
}
