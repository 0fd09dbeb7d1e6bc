/*
 * Commits the photo detail edits: the activity's bitmap and path lists become the shared
 * SelectedPhotos lists, pickMode becomes SelectedPhotos.index, and the JPEG of each deleted photo
 * is removed.
 */
package com.zalvafen.smartcity.college.weibo.activity;

import android.view.View;

import com.zalvafen.smartcity.utils.FormatImageStore;
import com.zalvafen.smartcity.utils.SelectedPhotos;

class PhotoDetailDoneListener implements View.OnClickListener {
	final CollegeWeiboPublishPhotoDetailActivity activity;

	PhotoDetailDoneListener(CollegeWeiboPublishPhotoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// This assigns the same list objects, so later changes through either reference show in
		// both.
		SelectedPhotos.selectedBitmaps = activity.bitmaps;
		SelectedPhotos.selectedPaths = activity.paths;
		SelectedPhotos.index = activity.pickMode;
		for (int i = 0; i < activity.items.size(); i++) {
			FormatImageStore.deleteFile(activity.items.get(i) + ".JPEG");
		}
		activity.finish();
	}
}
