/*
 * Mirrors the adapter's selection count into the done button label, so a count of 3 reads 完成(3).
 */
package com.zalvafen.smartcity.college.weibo.activity;

import com.zalvafen.smartcity.college.weibo.adapter.SelectCountListener;

class ImageSelectCountListener implements SelectCountListener {
	final CollegeWeiboPublishImageGridActivity activity;

	ImageSelectCountListener(CollegeWeiboPublishImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelectCountChanged(int count) {
		activity.doneButton.setText("完成" + "(" + count + ")");
	}
}
