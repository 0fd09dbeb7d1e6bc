/*
 * Click handler whose onClick does nothing; the stored detail activity is not read here.
 */
package com.zalvafen.smartcity.third.college.friend;

import android.view.View;

class NoOpClickListener
implements View.OnClickListener {
    final FriendDetailActivity activity;

    NoOpClickListener(FriendDetailActivity friendDetailActivity) {
        this.activity = friendDetailActivity;
    }

    @Override
    public void onClick(View v) {
    }
}
