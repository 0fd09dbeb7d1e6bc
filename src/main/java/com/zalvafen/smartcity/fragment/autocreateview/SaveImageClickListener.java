/*
 * Handles a dialog option by closing the dialog first. If the fragment already holds
 * mCameraPhotoPath, it toasts that saved path. Otherwise it sets requestMode 1 and downloads the
 * given path.
 */
package com.zalvafen.smartcity.fragment.autocreateview;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

class SaveImageClickListener implements View.OnClickListener {
	private final AlertDialog dialog;

	private final String path;

	
	final WebAppInterface owner;
	
	SaveImageClickListener(final WebAppInterface owner,
			AlertDialog dialog, String path) {
		this.owner = owner;
		this.dialog = dialog;
		this.path = path;
	}

	public void onClick(View v) {
		dialog.dismiss();

		if (owner.fragment.mCameraPhotoPath != null) {
			Toast.makeText(owner.fragment.activity,
					"图片已保存至" + owner.fragment.mCameraPhotoPath, Toast.LENGTH_SHORT)
					.show();
		} else {
			// Mode 1 is set before downloadFile starts; ScanQrClickListener sets 2 on the same
			// field.
			owner.fragment.requestMode = 1;
			owner.fragment.downloadFile(path);
		}
	}
}
