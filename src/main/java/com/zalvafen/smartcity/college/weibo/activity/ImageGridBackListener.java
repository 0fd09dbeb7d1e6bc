/*
 * Closes the image grid without copying its picks into SelectedPhotos.paths, so they are
 * discarded.
 */
package com.zalvafen.smartcity.college.weibo.activity;

import android.view.View;

class ImageGridBackListener implements View.OnClickListener {
	final CollegeWeiboPublishImageGridActivity activity;

	ImageGridBackListener(CollegeWeiboPublishImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
