/*
 * Dialog button handler that finishes the screen owned by the PublishActivityTask it was created
 * from, whatever button it is bound to.
 */
package com.zalvafen.smartcity.third.college.activity;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {

    final PublishActivityTask owner;

    ExitConfirmListener(PublishActivityTask task) {
        owner = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.finish();
    }
}
