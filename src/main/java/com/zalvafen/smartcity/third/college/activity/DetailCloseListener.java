/*
 * Click handler that finishes the ActivityDetailActivity it holds, closing the detail screen and
 * doing nothing else.
 */
package com.zalvafen.smartcity.third.college.activity;

import android.view.View;

class DetailCloseListener implements View.OnClickListener {

    final ActivityDetailActivity activity;

    DetailCloseListener(ActivityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
