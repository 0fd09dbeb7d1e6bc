/*
 * Writes a bitmap as a PNG into a fixed directory on external storage and returns the written
 * file's path, or null when nothing was written.
 */
package com.zalvafen.smartcity.utils;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 一个保存图片到SD卡的类
 * 
 */
public class BitmapStorage {

	static SoftBitmapCache lock = new SoftBitmapCache();

	private static int minFreeMb = 1; // 最小 释放的实际磁盘内存大小

	private static int bytesPerMb = 1024 * 1024;
	
	/**
	 * Returns free space in whole megabytes, truncated. For example, 2,000 available blocks of
	 * 4,096 bytes is 8,192,000 bytes, about 7.8 MB, which is returned as 7.
	 */
	private static int getAvailableMb() {
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory()
				.getPath());
		double sdFreeMB = ((double) stat.getAvailableBlocks() * (double) stat
				.getBlockSize()) / bytesPerMb;
		return (int) sdFreeMB;
	}

	// 保存图到缓存
	public static String saveBitmap(Bitmap bitmap, String fileName, int quality) {
		String path = null;
		//存储空间小于1m时，不保存
		boolean b = minFreeMb <= getAvailableMb();
		// Saving needs at least minFreeMb (1) free megabytes and storage reported as mounted.
		// Otherwise null is returned without touching the disk.
		if (b && "mounted".equals(Environment.getExternalStorageState())) {
			File fileRoot = new File("/sdcard/hypers");
			if (!fileRoot.exists()) {
				fileRoot.mkdirs();
			}
			File imgFile = new File("/sdcard/hypers/" + fileName);
			try {
				imgFile.createNewFile();
				OutputStream outputStream = new FileOutputStream(imgFile);
				bitmap.compress(Bitmap.CompressFormat.PNG, quality, outputStream);
				outputStream.flush();
				outputStream.close();
			} catch (FileNotFoundException e) {
				// If opening or writing fails, null is returned even when the empty file was
				// already created.
				return path;
			} catch (IOException e) {
				return path;
			}
			path = imgFile.getPath();
		}
		return path;
	}

}
