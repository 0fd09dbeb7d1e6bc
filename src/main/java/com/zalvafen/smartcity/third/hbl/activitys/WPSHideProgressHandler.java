/*
 * Handler that, on any message, hides the WPS activity's progress bar and resets it to 0, so a
 * later load starts from an empty bar.
 */
package com.zalvafen.smartcity.third.hbl.activitys;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class WPSHideProgressHandler extends Handler {
    final WPSWebviewActivity activity;

    WPSHideProgressHandler(final WPSWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.progressBar.setVisibility(View.GONE);
        activity.progressBar.setProgress(0);
    }
}
