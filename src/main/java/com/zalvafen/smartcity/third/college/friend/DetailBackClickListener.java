/*
 * Click handler that finishes the friend detail activity given at construction; the view argument
 * is ignored.
 */
package com.zalvafen.smartcity.third.college.friend;

import android.view.View;

class DetailBackClickListener
implements View.OnClickListener {
    final FriendDetailActivity activity;

    DetailBackClickListener(FriendDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
