/*
 * Receives asynchronously loaded thumbnails for BucketAdapter. It applies a bitmap only when the
 * view is still tagged with the image path that was requested, and logs the other cases.
 */
package com.zalvafen.smartcity.college.weibo.adapter;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.zalvafen.smartcity.utils.ImageLoadCallback;

class BucketImageCallback implements ImageLoadCallback {
	
	final BucketAdapter adapter;
	
	BucketImageCallback(BucketAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onImageLoaded(ImageView view, Bitmap bmp, Object... params) {
		if (view != null && bmp != null) {
			String url = (String)params[0];
			// params[0] must be the requested path; a mismatch means the row was recycled for
			// another bucket while the load was running.
			if (url != null && url.equals((String)view.getTag())) {
				view.setImageBitmap(bmp);
			} else {
				Log.e(adapter.tag, "callback, bmp not match");
			}
		} else {
			Log.e(adapter.tag, "callback, bmp null");
		}
	}
}
