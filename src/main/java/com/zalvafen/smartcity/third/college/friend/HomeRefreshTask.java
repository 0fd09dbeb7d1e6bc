/*
 * Loads the friends page at the activity's pageIndex in the background and rebuilds the home list
 * from it. onPreExecute sets isLoading and shows the loading view; onFriendsLoaded hides it, fills
 * the lists and clears isLoading.
 */
package com.zalvafen.smartcity.third.college.friend;

import android.os.AsyncTask;

import java.util.List;

class HomeRefreshTask
extends AsyncTask {
    final FriendHomeActivity activity;

    HomeRefreshTask(FriendHomeActivity activity) {
        this.activity = activity;
    }

    protected List loadFriends(String ... arg0) {
        return FriendDao.fetchFriends(this.activity.pageIndex);
    }

    protected void onFriendsLoaded(List result) {
        this.activity.loadingView.setVisibility(8);
        if (this.activity.friendList != null) {
            // Clearing first makes the result replace the list rather than extend it; the null
            // checks skip lists not yet created.
            this.activity.friendList.clear();
        }
        if (this.activity.sectionList != null) {
            this.activity.sectionList.clear();
        }
        this.activity.fillFriendList(result);
        this.activity.isLoading = false;
    }

    @Override
    protected Object doInBackground(Object ... args) {
        return this.loadFriends((String[])args);
    }

    @Override
    protected void onPostExecute(Object result) {
        this.onFriendsLoaded((List)result);
    }

    @Override
    protected void onPreExecute() {
        this.activity.isLoading = true;
        this.activity.loadingView.setVisibility(0);
    }
}
