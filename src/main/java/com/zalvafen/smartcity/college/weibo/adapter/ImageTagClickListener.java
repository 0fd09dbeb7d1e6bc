/*
 * Opens the adapter's image preview when a post image is tapped. It passes the image array and the
 * tapped index, both read from keyed tags on the view.
 */
package com.zalvafen.smartcity.college.weibo.adapter;

import android.view.View;

import com.zalvafen.smartcity.R;

class ImageTagClickListener implements View.OnClickListener {
	
	final CollegeWeiboListAdapter adapter;
	
	ImageTagClickListener(CollegeWeiboListAdapter a) {
		adapter = a;
	}
	
	public void onClick(View v) {
		String[] tagArray = (String[]) v.getTag(R.id.TRANSLATED_NAME_CHECKED);
		// The index tag must hold an Integer, or the cast fails.
		int index = ((Integer) v.getTag(R.id.AUTO_WRAP)).intValue();
		adapter.showImagePreview(tagArray, index);
	}

}
