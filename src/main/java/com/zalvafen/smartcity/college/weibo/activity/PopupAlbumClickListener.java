/*
 * Opens the album picker activity from the publish screen that owns the popup, then dismisses the
 * popup.
 */
package com.zalvafen.smartcity.college.weibo.activity;

import android.content.Intent;
import android.view.View;

class PopupAlbumClickListener implements View.OnClickListener {
	final TransRestrictTabClickListener popup;

	PopupAlbumClickListener(TransRestrictTabClickListener popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(popup.activity, CollegeWeiboPublishAblumActivity.class);
		popup.activity.startActivity(i);
		popup.dismiss();
	}
}
