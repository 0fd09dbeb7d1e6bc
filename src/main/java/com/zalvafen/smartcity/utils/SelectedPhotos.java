package com.zalvafen.smartcity.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布微博时选中的图片：paths 为图片路径，bitmaps 为已解码的图片，mode 为已解码的张数。
 */
public class SelectedPhotos {

	public static List paths = new ArrayList();

	public static List bitmaps = new ArrayList();

	public static int mode = 0;

	/**
	 * 按比例缩小解码，长边不超过 1024
	 */
	public static Bitmap decodeBitmap(String path) throws IOException {
		if (!new File(path).isFile()) {
			throw new FileNotFoundException(path);
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int scale = 1;
		while (options.outWidth / scale > 1024 || options.outHeight / scale > 1024) {
			scale *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = scale;
		return BitmapFactory.decodeFile(path, options);
	}
}
