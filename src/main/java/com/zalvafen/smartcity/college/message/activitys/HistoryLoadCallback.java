/*
 * Handles the first load of the history list in MessageDialogHistoryActivity: it hides the loading
 * view, fills the list on success or shows an error text and the retry view on failure, and clears
 * loadingFlag on every path.
 */
package com.zalvafen.smartcity.college.message.activitys;

import android.view.View;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.callback.ListCallback;
import com.zalvafen.smartcity.college.domain.User;

import java.util.List;

class HistoryLoadCallback extends ListCallback {

    final MessageDialogHistoryActivity activity;


    HistoryLoadCallback(MessageDialogHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListLoaded(List list, int resultCode) {
        activity.loadingView.setVisibility(View.INVISIBLE);
        switch (resultCode) {
            case 1:
                if (list != null && !list.isEmpty()) {
                    // The last entry's id is passed to resetLastId, e.g. users with ids 9, 7, 4
                    // pass 4.
                    User newest = (User) list.get(list.size() - 1);
                    activity.userStore.resetLastId(newest.id);
                    activity.adapter.replaceItems(list);
                }
                // Pulling in both directions is enabled after any successful load, even an empty
                // one.
                activity.listView.setMode(com.zalvafen.smartcity.utils.pulltorefresh.library.RefreshMode.BOTH);
                break;
            default:
                activity.emptyText.setText(R.string.error_data_load);
                activity.retryView.setVisibility(View.VISIBLE);
        }
        activity.loadingFlag = false;
    }

}
