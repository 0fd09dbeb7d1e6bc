/*
 * Passes the tapped first-row thumbnail's ImageTag to the adapter, which opens the gallery on that
 * picture.
 */
package com.zalvafen.smartcity.college.weibo.adapter;

import android.view.View;

/**
 * 第一行图像点击监听
 */
class FirstRowImageClickListener implements View.OnClickListener {

	final WeiboListAdapter owner;
	
	FirstRowImageClickListener(WeiboListAdapter owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
		owner.openImageGallery((ImageTag) view.getTag());
	}
}
