/*
 * Passes the tapped second-row thumbnail's ImageTag to the adapter. This row holds picture indices
 * four to seven.
 */
package com.zalvafen.smartcity.college.weibo.adapter;

import android.view.View;

/**
 * 第二行图像点击监听
 */
class SecondRowImageClickListener implements View.OnClickListener {
	
	final WeiboListAdapter owner;
	
	SecondRowImageClickListener(WeiboListAdapter owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.openImageGallery((ImageTag) view.getTag());
	}
}
