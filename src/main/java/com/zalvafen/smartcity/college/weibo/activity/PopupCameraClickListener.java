/*
 * Asks the publish activity that owns the popup to open the camera, then dismisses the popup.
 */
package com.zalvafen.smartcity.college.weibo.activity;

import android.view.View;

class PopupCameraClickListener implements View.OnClickListener {
	final TransRestrictTabClickListener popup;

	PopupCameraClickListener(TransRestrictTabClickListener popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.activity.openCamera();
		popup.dismiss();
	}
}
