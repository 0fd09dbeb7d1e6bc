/*
 * Handles a pull-down refresh of the history list: a successful non-empty result replaces the
 * adapter items and passes the last entry's id to resetLastId, a failure shows a toast, and the
 * refresh indicator is closed on every path.
 */
package com.zalvafen.smartcity.college.message.activitys;

import android.view.View;
import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.college.callback.ListCallback;
import com.zalvafen.smartcity.college.domain.User;

import java.util.List;

class HistoryRefreshCallback extends ListCallback {

    final MessageDialogHistoryActivity activity;


    HistoryRefreshCallback(MessageDialogHistoryActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onListLoaded(List list, int resultCode) {
        activity.loadingView.setVisibility(View.INVISIBLE);
        switch (resultCode) {
            case 1:
                // An empty or null result on success leaves the current items and the stored id
                // unchanged, and unlike the first load the list mode is not touched.
                if (list != null && !list.isEmpty()) {
                    User newest = (User) (list.get(list.size() - 1));
                    activity.userStore.resetLastId(newest.id);
                    activity.adapter.replaceItems(list);
                }
                break;
            default:
                Toast.makeText(activity.getApplicationContext(), R.string.history_refresh_error,
                        Toast.LENGTH_SHORT).show();
        }
        activity.loadingFlag = false;
        activity.listView.onRefreshComplete();
    }

}
