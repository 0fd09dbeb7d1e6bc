/*
 * Dialog button handler that runs DeleteActivityTask with the screen's request type and current
 * activity, plus a JoinRequestCallback that closes the screen when the task reports back.
 */
package com.zalvafen.smartcity.third.college.activity;

import android.content.DialogInterface;

import com.zalvafen.smartcity.third.college.myactivity.DeleteActivityTask;

class JoinRequestDialogListener implements DialogInterface.OnClickListener {

    final ActivityDetailActivity activity;

    JoinRequestDialogListener(ActivityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new DeleteActivityTask(activity, new JoinRequestCallback(this), activity.requestType,
                activity.activity).execute();
    }
}
