/*
 * Dismisses the photo-source popup without opening anything.
 */
package com.zalvafen.smartcity.college.weibo.activity;

import android.view.View;

class PopupCancelClickListener implements View.OnClickListener {
	final TransRestrictTabClickListener popup;

	PopupCancelClickListener(TransRestrictTabClickListener popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
}
