/*
 * A background thread that decodes one image for ImageLoader, stores it in the loader's cache and
 * posts the result to the callback. A local file is first decoded at full size, falling back to
 * decodeSampledBitmap on the url value. Remote-only requests go straight to decodeSampledBitmap.
 * Any failure leaves bitmap null, and a shared placeholder is used instead.
 */
package com.zalvafen.smartcity.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.zalvafen.smartcity.college.weibo.activity.CollegeWeiboPublishAblumActivity;

/**
 * 异步加载图片的线程
 * 
 */
class ImageLoadTask extends Thread {

	private final ImageView view;
	final ImageLoader owner;
	private final boolean isLocal;
	private final String localPath;
	private final String url;
	private final String cacheKey;
	private final ImageLoadCallback callback;
	Bitmap bitmap;

	ImageLoadTask(ImageLoader context, boolean isLocal, String localPath,
			String url, String cacheKey, ImageLoadCallback callback,
			ImageView view) {
		super();
		this.owner = context;
		this.isLocal = isLocal;
		this.localPath = localPath;
		this.url = url;
		this.cacheKey = cacheKey;
		this.callback = callback;
		this.view = view;
	}

	@Override
	public void run() {
		try {
			// 加载文件
			if (isLocal) {
			    bitmap = BitmapFactory.decodeFile(localPath);
				if(bitmap == null) {
					bitmap = owner.decodeSampledBitmap(url);	
				}
				
		    } else {
				bitmap = owner.decodeSampledBitmap(url);
			}
		} catch (Exception ex) {
		}

		// A non-null placeholder is cached under this key like a real image, so later requests for
		// it are served from the cache.
		if (bitmap == null) {
			bitmap = CollegeWeiboPublishAblumActivity.placeholderBitmap;
		}

		// 将此bitmap放入缓存
		owner.cacheBitmap(cacheKey, bitmap);
		// 通知主线程更新
		if (callback != null) {
            // Moves the callback onto the loader Handler's thread. bitmap is assigned before this
            // post, so LoadResultRunnable reads the final value.
            owner.handler.post(new LoadResultRunnable(this, callback, view, url));

		}
	}
}
