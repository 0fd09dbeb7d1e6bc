/*
 * Dialog button handler that starts a new PublishActivityTask for the add-activity screen, with an
 * empty ActivityInfo array as its parameters.
 */
package com.zalvafen.smartcity.third.college.activity;

import android.content.DialogInterface;

class SubmitConfirmDialogListener implements DialogInterface.OnClickListener {

    final AddActivityActivity activity;

    SubmitConfirmDialogListener(AddActivityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new PublishActivityTask(activity).execute(new ActivityInfo[0]);
    }
}
