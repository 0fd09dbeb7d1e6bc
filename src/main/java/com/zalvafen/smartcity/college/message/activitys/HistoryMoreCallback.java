/*
 * Handles a load-more page of the history list: on success it moves the store's last id to the
 * page's final entry, or resets the store when the page is empty, and appends the page; on failure
 * it shows a toast.
 */
package com.zalvafen.smartcity.college.message.activitys;

import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.callback.ListCallback;
import com.zalvafen.smartcity.college.domain.User;

import java.util.List;

class HistoryMoreCallback extends ListCallback {

    final MessageDialogHistoryActivity activity;


    HistoryMoreCallback(MessageDialogHistoryActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onListLoaded(List list, int resultCode) {
        activity.loadingView.setVisibility(View.INVISIBLE);
        switch (resultCode) {
            case 1:
                if (list != null && !list.isEmpty()) {
                    User oldest = (User) list.get(list.size() - 1);
                    activity.userStore.setLastId(oldest.id);
                } else {
                    activity.userStore.reset();
                }
                // Runs for empty pages too, after the store was reset.
                activity.adapter.appendItems(list);
                break;
            default:
                Toast.makeText(activity.getApplicationContext(), R.string.history_load_more_error,
                        Toast.LENGTH_SHORT).show();
        }
        activity.loadingFlag = false;
        // Ends the pull-to-refresh indicator whatever the outcome, after loadingFlag is cleared.
        activity.listView.onRefreshComplete();
    }

}
