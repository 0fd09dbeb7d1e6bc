/*
 * Dialog button handler that runs AcceptRequestTask for the screen's current activity, with a
 * QuitActivityCallback that closes the screen when the task reports back.
 */
package com.zalvafen.smartcity.third.college.activity;

import android.content.DialogInterface;

import com.zalvafen.smartcity.third.college.myactivity.AcceptRequestTask;

class QuitActivityDialogListener implements DialogInterface.OnClickListener {

    final ActivityDetailActivity activity;

    QuitActivityDialogListener(ActivityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new AcceptRequestTask(activity, new QuitActivityCallback(this), activity.activity).execute();
    }
}
