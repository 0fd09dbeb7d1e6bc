/*
 * Closes the delete confirmation dialog and does nothing else, so the slot keeps its image, path
 * and upload flags unchanged.
 */
package com.zalvafen.smartcity.college.views;

import android.view.View;

import com.zalvafen.smartcity.college.widgets.MessageDialog;

class CancelDeleteListener2 implements View.OnClickListener {
	final DeleteClickListener2 deleteClick;

	private final MessageDialog dialog;

	CancelDeleteListener2(DeleteClickListener2 deleteClick, MessageDialog dialog) {
		this.deleteClick = deleteClick;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
