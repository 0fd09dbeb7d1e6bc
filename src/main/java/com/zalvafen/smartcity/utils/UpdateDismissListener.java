/*
 * Reports onUpdateCancelled when the update prompt is cancelled by back or an outside touch; a
 * forced update makes the prompt non-cancelable, so this never fires then.
 */
package com.zalvafen.smartcity.utils;

import android.content.DialogInterface;

class UpdateDismissListener implements
		android.content.DialogInterface.OnCancelListener {
	final UpdateManager manager;
	
	UpdateDismissListener(UpdateManager updateManager){
		manager = updateManager;
	}
	
	public void onCancel(DialogInterface dialog) {
		if(manager.callback != null){
			manager.callback.onUpdateCancelled();
		}
		
	}
}
