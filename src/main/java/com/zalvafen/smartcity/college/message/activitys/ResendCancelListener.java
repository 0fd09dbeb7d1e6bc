/*
 * Handles the decline button of the resend confirmation dialog by only dismissing it; no message
 * is removed or sent.
 */
package com.zalvafen.smartcity.college.message.activitys;

import android.view.View;

import com.zalvafen.smartcity.college.widgets.MessageDialog;

class ResendCancelListener implements View.OnClickListener {

    final ResendClickListener resend;
    private final MessageDialog dialog;


    ResendCancelListener(ResendClickListener resend, MessageDialog dialog) {
        this.resend = resend;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
