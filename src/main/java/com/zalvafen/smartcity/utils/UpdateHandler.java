/*
 * Carries download progress and results from the download thread onto the handler's thread.
 * Message 1 copies the stored percentage into the progress bar. Message 2 starts installation and
 * then reports completion. Message 3 shows a failure toast and reports an error.
 */
package com.zalvafen.smartcity.utils;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class UpdateHandler extends Handler {
	final UpdateManager manager;

	/**
	 * Uses the default Handler constructor, so messages run on the looper of the thread that
	 * constructs the UpdateManager.
	 */
	UpdateHandler(UpdateManager updateManager) {
		manager = updateManager;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			manager.progressBar.setProgress(manager.progress);
			break;

		case 2:
			manager.installApk();
			
			if(manager.callback != null){
				manager.callback.onDownloadComplete();
			}
			
			break;

		case 3:	
			Toast.makeText(manager.context, "下载文件失败！", 1000).show();
			
			if(manager.callback != null){
				manager.callback.onDownloadError();
			}
			
			break;

		default:
			break;
		}

	}

}
