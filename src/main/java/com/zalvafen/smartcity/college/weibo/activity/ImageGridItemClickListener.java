/*
 * A tap on a grid cell only makes imageAdapter rebind its cells; this listener changes no
 * selection itself.
 */
package com.zalvafen.smartcity.college.weibo.activity;

import android.view.View;
import android.widget.AdapterView;

class ImageGridItemClickListener implements AdapterView.OnItemClickListener {
	final CollegeWeiboPublishImageGridActivity activity;

	ImageGridItemClickListener(CollegeWeiboPublishImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.imageAdapter.notifyDataSetChanged();
	}
}
