/*
 * Click handler that finishes the friend home activity given at construction; the clicked view is
 * ignored.
 */
package com.zalvafen.smartcity.third.college.friend;

import android.view.View;

class HomeBackClickListener
implements View.OnClickListener {
    final FriendHomeActivity activity;

    HomeBackClickListener(FriendHomeActivity friendHomeActivity) {
        this.activity = friendHomeActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
