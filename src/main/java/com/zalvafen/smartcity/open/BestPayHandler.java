/*
 * Acts on the install state: it hides the progress bar, then either builds the payment intent from
 * the prepared order and starts it with request code 11, or finishes with 23000 when the app is
 * missing.
 */
package com.zalvafen.smartcity.open;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class BestPayHandler extends Handler {
    final PayMainActivity activity;

    BestPayHandler(PayMainActivity activity) {
    	this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.progressBar.setVisibility(View.GONE);
        // The states are compared by reference against the activity's own state objects. When
        // neither matches, only the progress bar changes.
        if (activity.bestPayState == activity.installedState) {
        	activity.payIntent = activity.bestPayBuilder.a(activity.bestPayOrder, 2131099649, activity, activity.bestPayCallback);
            if (activity.payIntent != null) {
            	activity.startActivityForResult(activity.payIntent, 11);
            }
        } else if (activity.bestPayState == activity.notInstalledState) {
            activity.finishWithResult(23000, 0, "");
        }

    }
}
