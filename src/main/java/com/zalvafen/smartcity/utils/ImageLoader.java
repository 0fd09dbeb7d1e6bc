/*
 * Loads bitmaps into ImageViews, using an in-memory cache of soft references keyed by path and
 * decoding misses on a new ImageLoadTask thread. loadInto checks the cache and answers hits at
 * once; otherwise it blanks the view and starts a task. The task calls decodeSampledBitmap and
 * cacheBitmap, then posts its result through handler. The cache map is shared by the calling
 * thread and the task threads, so every access locks on it.
 */
package com.zalvafen.smartcity.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public class ImageLoader extends Activity {

	// Bitmap缓存集合
	private HashMap bitmapCache = new HashMap();

	/**
	 * Created along with the object, so it posts to the looper of the thread that constructed the
	 * loader.
	 */
	public Handler handler = new Handler();

	public final String tag = getClass().getSimpleName();

	/**
	 * 优化后的图片解析方法,避免异常
	 */
	public Bitmap decodeSampledBitmap(String pathName) throws IOException {
		// 这里尝试获得一个图片流用来判断图片的大小
		BufferedInputStream imageFileStream = new BufferedInputStream(
				new FileInputStream(new File(pathName)));
		BitmapFactory.Options options = new BitmapFactory.Options();
		// 将这个值设为true可以读取图片的边界而不是图片内容本身
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(imageFileStream, null, options);
		// 关掉流
		imageFileStream.close();
		// Finds the smallest power-of-two shrink that fits both sides within 256 pixels. A
		// 1000x600 image gives 500x300 at scale 1 and 250x150 at scale 2, so inSampleSize becomes
		// 4.
		int scale = 0;
		// 计算出缩放比例
		while ((options.outWidth >> scale) > 256
				|| (options.outHeight >> scale) > 256) {
			scale++;
		}

		// A fresh stream is opened because the bounds-only pass consumed the first one and it has
		// been closed.
		imageFileStream = new BufferedInputStream(new FileInputStream(new File(
				pathName)));
		options.inSampleSize = (int) Math.pow(2.0D, scale);

		options.inJustDecodeBounds = false;
		Bitmap bmp = BitmapFactory.decodeStream(imageFileStream, null, options);
		imageFileStream.close();
		return bmp;
	}

	public void loadInto(ImageView imageView, String localPath, String httpUrl,
			ImageLoadCallback callback) {
		// 优先加载本地图片
		if (TextUtils.isEmpty(localPath) && TextUtils.isEmpty(httpUrl)) {
			Log.e(tag, "no paths pass in");
			return;
		}
		
		boolean isLocal = false;
        String pathKey = null;
		// A local path takes priority over the URL and becomes the cache key; the URL is the key
		// only when no local path is given.
		if(!TextUtils.isEmpty(localPath)){
			isLocal = true;
			pathKey = localPath;
		} else if(!TextUtils.isEmpty(httpUrl)) {
			pathKey = httpUrl;
		} else {
			return;
		}
		
		// 检查缓存中是否已经存在
		SoftReference reference;
		synchronized (bitmapCache) {
			reference = (SoftReference) this.bitmapCache.get(pathKey);
		}
		if (reference != null) {
			Bitmap cacheBitmap = (Bitmap) reference.get();
			if (cacheBitmap != null) {
				// 如果已经缓存, 取出
				if (callback != null) {
					// On a hit, the callback runs synchronously on the calling thread, before the
					// view is set.
					callback.onImageLoaded(imageView, cacheBitmap, httpUrl);
				}
				imageView.setImageBitmap(cacheBitmap);
				Log.d(tag, "hit cache");
				return;
			}
		}
		
		// On a miss, the view is only filled later through the callback, because the task never
		// sets the view itself.
		imageView.setImageBitmap(null);
		// 开始一个异步加载动作
		new ImageLoadTask(this, isLocal, localPath, httpUrl, pathKey, callback,
				imageView).start();

	}

	public void cacheBitmap(String pathKey, Bitmap bitmap) {
		// Empty keys and null bitmaps are not stored.
		if (TextUtils.isEmpty(pathKey) || bitmap == null) {
			return;
		}
		synchronized (bitmapCache) {
			bitmapCache.put(pathKey, new SoftReference(bitmap));
		}
	}
}
