/*
 * Opens GalleryBrowserActivity on a tapped detail image, passing every image path plus the tapped
 * position so the gallery starts there.
 */
package com.zalvafen.smartcity.college.weibo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalvafen.smartcity.college.photoedit.activitys.GalleryBrowserActivity;

import java.util.ArrayList;
import java.util.Arrays;

class WeiboDetailImageItemClickListener implements AdapterView.OnItemClickListener {
	final CollegeWeiboDetailActivity activity;
	private final String[] imagePaths;

	WeiboDetailImageItemClickListener(CollegeWeiboDetailActivity activity, String[] imagePaths) {
		this.activity = activity;
		this.imagePaths = imagePaths;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent i = new Intent(activity.context, GalleryBrowserActivity.class);
		// Copied into an ArrayList because putStringArrayListExtra takes an ArrayList, which
		// Arrays.asList does not return.
		i.putStringArrayListExtra("_image_list", new ArrayList<String>(
				Arrays.asList(imagePaths)));
		// position indexes imagePaths, so the grid must list the images in the same order as the
		// array.
		i.putExtra("_image_index", position);
		activity.startActivity(i);
	}
}
