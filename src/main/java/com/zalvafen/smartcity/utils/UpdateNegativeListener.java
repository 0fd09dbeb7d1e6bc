/*
 * Handles the update prompt's Cancel button: it closes the prompt and reports onUpdateCancelled,
 * and nothing is downloaded.
 */
package com.zalvafen.smartcity.utils;

import android.content.DialogInterface;

class UpdateNegativeListener implements
		android.content.DialogInterface.OnClickListener {
	final UpdateManager manager;
	
	UpdateNegativeListener(UpdateManager updateManager) {
		manager = updateManager;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		if (manager.callback != null) {
			manager.callback.onUpdateCancelled();
		}
	}

}
