/*
 * Handles the update prompt's confirm button: it closes the prompt and opens the progress dialog,
 * which starts the download; it then reports onUpdateConfirmed after the thread has started.
 */
package com.zalvafen.smartcity.utils;

import android.content.DialogInterface;

class UpdatePositiveListener implements
		android.content.DialogInterface.OnClickListener {
	final UpdateManager manager;
	
	UpdatePositiveListener(UpdateManager updateManager){
		manager = updateManager;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		manager.showDownloadDialog();
		
		if(manager.callback != null){
			manager.callback.onUpdateConfirmed();
		}
	}
}
