/*
 * Passes the tapped third-row thumbnail's ImageTag to the adapter. This row only ever holds the
 * ninth picture, at index eight.
 */
package com.zalvafen.smartcity.college.weibo.adapter;

import android.view.View;

/**
 * 第三行图像点击监听
 */
class ThirdRowImageClickListener implements View.OnClickListener {

	final WeiboListAdapter owner;
	
	ThirdRowImageClickListener(WeiboListAdapter owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
		owner.openImageGallery((ImageTag) view.getTag());
	}
}
