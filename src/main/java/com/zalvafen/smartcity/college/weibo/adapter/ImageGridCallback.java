/*
 * Applies a loaded thumbnail to a SelectableImageAdapter cell only when the cell is still tagged
 * with the same image path. Stale or failed loads are dropped silently.
 */
package com.zalvafen.smartcity.college.weibo.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.zalvafen.smartcity.utils.ImageLoadCallback;

class ImageGridCallback implements ImageLoadCallback {
	
	final SelectableImageAdapter adapter;
	
	ImageGridCallback(SelectableImageAdapter adapter) {
		this.adapter = adapter;
	}
	
	public void onImageLoaded(ImageView view, Bitmap bmp, Object... params) {
		if (view != null && bmp != null) {
			String url = (String)params[0];
			// The view's tag is set to the path in getView; a recycled cell carries a different
			// path.
			if (url != null && url.equals((String)view.getTag())) {
				view.setImageBitmap(bmp);
			}
		}
	}

}
