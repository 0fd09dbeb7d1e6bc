/*
 * Callback that receives a Bitmap once an image has loaded.
 */
package com.zaldetec.school.tool;

import android.graphics.Bitmap;

public interface OnHttpImageLoadListener {
	public void onHttpImageLoad(Bitmap img);
}
