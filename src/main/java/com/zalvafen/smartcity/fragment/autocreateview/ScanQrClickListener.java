/*
 * Handles a dialog option by closing the dialog, then decoding the stored camera photo and passing
 * the bitmap to saveBitmapAsync. If decoding yields null, it toasts a failure text. Without a
 * stored path, it sets requestMode 2 and downloads the given path instead.
 */
package com.zalvafen.smartcity.fragment.autocreateview;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

class ScanQrClickListener implements View.OnClickListener {
	private final AlertDialog dialog;

	private final String path;

	final  WebAppInterface owner;
	
	ScanQrClickListener(final WebAppInterface owner,
			AlertDialog dialog, String path) {
		this.owner = owner;
		this.dialog = dialog;
		this.path = path;
	}

	public void onClick(View v) {
		dialog.dismiss();

		if (owner.fragment.mCameraPhotoPath != null) {
			// BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded
			// as an image; the check below handles that case.
			Bitmap bitmap = BitmapFactory.decodeFile(owner.fragment.mCameraPhotoPath);
			if (bitmap != null) {
				owner.fragment.saveBitmapAsync(bitmap);
			} else {
				Toast.makeText(owner.fragment.activity, "识别二维码失败",
						Toast.LENGTH_SHORT).show();
			}
		} else {
			owner.fragment.requestMode = 2;
			owner.fragment.downloadFile(path);
		}
	}
}
