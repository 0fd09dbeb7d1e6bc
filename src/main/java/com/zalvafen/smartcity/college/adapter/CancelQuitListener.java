/*
 * Closes the quit confirmation dialog built by QuitClickListener without touching the adapter. No
 * quit task starts and the quitting flag stays as it was.
 */
package com.zalvafen.smartcity.college.adapter;

import android.view.View;

import com.zalvafen.smartcity.college.widgets.MessageDialog;

class CancelQuitListener implements View.OnClickListener{

	final QuitClickListener parent;
	private final MessageDialog dialog;

	CancelQuitListener(QuitClickListener parent, MessageDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
