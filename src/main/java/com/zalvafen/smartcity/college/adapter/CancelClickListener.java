/*
 * Dismisses the remove-member confirmation dialog, leaving the member list, its statuses and any
 * pending removal unchanged. ButtonClickListener binds it to the no button.
 */
package com.zalvafen.smartcity.college.adapter;

import android.view.View;

import com.zalvafen.smartcity.college.widgets.MessageDialog;

class CancelClickListener implements View.OnClickListener {
    final ButtonClickListener buttonListener;
    private final MessageDialog dialog;

    CancelClickListener(ButtonClickListener buttonListener, MessageDialog dialog) {
        this.buttonListener = buttonListener;
        this.dialog = dialog;

    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
