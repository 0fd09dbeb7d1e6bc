/*
 * Closes the photo detail screen without writing its edits back to SelectedPhotos, which only
 * PhotoDetailDoneListener does.
 */
package com.zalvafen.smartcity.college.weibo.activity;

import android.view.View;

class PhotoDetailBackListener implements View.OnClickListener {
	final CollegeWeiboPublishPhotoDetailActivity activity;

	PhotoDetailBackListener(CollegeWeiboPublishPhotoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
