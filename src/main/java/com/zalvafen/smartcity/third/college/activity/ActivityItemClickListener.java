/*
 * Click handler that keeps one publisher and asks the list adapter to open that person's detail
 * screen.
 */
package com.zalvafen.smartcity.third.college.activity;

import android.view.View;

import com.zalvafen.smartcity.third.college.friend.FriendInfo;

class ActivityItemClickListener implements View.OnClickListener {

    final ActivityListAdapter adapter;
    private final FriendInfo friend;

    ActivityItemClickListener(ActivityListAdapter adapter, FriendInfo friend) {
        this.adapter = adapter;
        this.friend = friend;
    }

    @Override
    public void onClick(View v) {
        // The publisher was captured when the row was bound, and getView sets a new listener on
        // every bind.
        adapter.openFriendDetail(this.friend);
    }
}
