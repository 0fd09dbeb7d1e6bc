/*
 * Handles the button that DeleteClickListener wires as the dialog's positive button. It only
 * dismisses the prompt, so the slot's image, path and flags stay as they were.
 */
package com.zalvafen.smartcity.college.views;

import android.view.View;

import com.zalvafen.smartcity.college.widgets.MessageDialog;

class CancelDeleteListener implements View.OnClickListener {
	final DeleteClickListener parent ;
    private final MessageDialog dialog;

    CancelDeleteListener(DeleteClickListener parent, MessageDialog dialog) {
        this.dialog = dialog;
        this.parent = parent ;
    }

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
