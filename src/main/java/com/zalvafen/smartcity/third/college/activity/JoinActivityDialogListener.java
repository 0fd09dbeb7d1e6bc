/*
 * Dialog button handler that starts a new JoinActivityTask for the detail screen; each click needs
 * a new task because an AsyncTask runs only once.
 */
package com.zalvafen.smartcity.third.college.activity;

import android.content.DialogInterface;

class JoinActivityDialogListener implements DialogInterface.OnClickListener {

    final ActivityDetailActivity activity;

    JoinActivityDialogListener(ActivityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new JoinActivityTask(activity).execute();
    }
}
