/*
 * Confirms the image-grid picks by appending the adapter's selected paths to the shared
 * SelectedPhotos.paths, then closes the grid.
 */
package com.zalvafen.smartcity.college.weibo.activity;

import android.view.View;

import java.util.ArrayList;

import com.zalvafen.smartcity.utils.SelectedPhotos;

class ImageGridDoneListener implements View.OnClickListener {
	final CollegeWeiboPublishImageGridActivity activity;

	ImageGridDoneListener(CollegeWeiboPublishImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ArrayList<String> paths = new ArrayList<String>();
		for (String path : activity.imageAdapter.selected.values()) {
			paths.add(path);
		}
		for (int i = 0; i < paths.size(); i++) {
			// Caps the shared list at nine: with 7 paths already there and 4 picked, only 2 of the
			// 4 are added.
			if (SelectedPhotos.paths.size() < 9) {
				SelectedPhotos.paths.add(paths.get(i));
			}
		}
		activity.finish();
	}
}
