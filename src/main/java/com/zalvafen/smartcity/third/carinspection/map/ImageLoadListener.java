/*
 * Image-loading callback for each service-site picture. Only a failed load has an effect, writing
 * an error-level log entry under the tag "msg"; start, completion and cancellation do nothing.
 */
package com.zalvafen.smartcity.third.carinspection.map;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

/**
 * 加载图片的异步接口
 */
class ImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
	final CarListAdapter adapter;

	ImageLoadListener(CarListAdapter adapter) {
		this.adapter=adapter;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {

	}

	@Override
	public void onLoadingFailed(String imageUri, View view,
			com.nostra13.universalimageloader.core.assist.FailReason reason) {
		Log.e("msg", "成功");

	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {

	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {


	}
}
