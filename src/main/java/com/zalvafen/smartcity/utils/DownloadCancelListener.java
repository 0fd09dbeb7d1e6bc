/*
 * Handles the Cancel button of the download progress dialog: it closes the dialog, sets the
 * manager's cancelled flag so the download loop stops at its next check, and reports
 * onUpdateCancelled.
 */
package com.zalvafen.smartcity.utils;

import android.content.DialogInterface;

class DownloadCancelListener implements
		android.content.DialogInterface.OnClickListener {
	final UpdateManager manager;
	
	DownloadCancelListener(UpdateManager updateManager){
		manager =updateManager;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		manager.cancelled = true;
		
		if(manager.callback != null){
			manager.callback.onUpdateCancelled();
		}
	}
}
