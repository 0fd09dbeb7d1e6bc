/*
 * Deletes the photo on the current page of the photo detail screen; deleting the last remaining
 * page instead clears the shared selection and the format directory and closes the screen.
 */
package com.zalvafen.smartcity.college.weibo.activity;

import android.view.View;

import com.zalvafen.smartcity.utils.FormatImageStore;
import com.zalvafen.smartcity.utils.SelectedPhotos;

class PhotoDetailDeleteListener implements View.OnClickListener {
	final CollegeWeiboPublishPhotoDetailActivity activity;

	PhotoDetailDeleteListener(CollegeWeiboPublishPhotoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.pageViews.size() == 1) {
			SelectedPhotos.selectedBitmaps.clear();
			SelectedPhotos.selectedPaths.clear();
			SelectedPhotos.index = 0;
			FormatImageStore.clearFormatDir();
			activity.finish();
		} else {
			// Takes the bare file name of the current path, so "/sdcard/DCIM/a.jpg" gives "a"; the
			// path needs a dot after its last slash, or substring throws.
			String imageName = activity.paths
					.get(activity.index)
					.substring(activity.paths.get(activity.index).lastIndexOf("/") + 1,
							activity.paths.get(activity.index).lastIndexOf("."));

			// bitmaps, paths and pageViews are all cut at the same index so they stay aligned page
			// for page.
			activity.bitmaps.remove(activity.index);
			activity.paths.remove(activity.index);

			// The queued name is deleted as name + ".JPEG" only when PhotoDetailDoneListener runs.
			activity.items.add(imageName);
			activity.pickMode--;

			// Detaching every view lets the pager's rebuild re-add the remaining pages.
			activity.photoPager.removeAllViews();
			activity.pageViews.remove(activity.index);
			// setPages is what refreshes the adapter's cached page count after the removal.
			activity.pagerAdapter.setPages(activity.pageViews);

			activity.pagerAdapter.notifyDataSetChanged();

		}
	}
}
