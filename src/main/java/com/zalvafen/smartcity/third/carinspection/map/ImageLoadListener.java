package com.zalvafen.smartcity.third.carinspection.map;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

/**
 * 加载图片的异步接口
 */
class ImageLoadListener implements com.e.a.b.f.a_2 {
	final CarListAdapter adapter;

	ImageLoadListener(CarListAdapter adapter) {
		this.adapter=adapter;
	}

	@Override
	public void a(String imageUri, View view) {

	}

	@Override
	public void a(String imageUri, View view,
			com.e.a.b.a.b reason) {
		// Only this callback produces output, a log under tag "msg". The other three do nothing.
		Log.e("msg", "成功");

	}

	@Override
	public void a(String imageUri, View view, Bitmap bitmap) {

	}

	@Override
	public void b(String imageUri, View view) {


	}
}
