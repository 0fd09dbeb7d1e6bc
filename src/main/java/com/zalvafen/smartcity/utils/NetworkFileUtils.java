package com.zalvafen.smartcity.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络文件的下载与本地缓存。
 */
public class NetworkFileUtils {

	/**
	 * 是否全部由数字组成，例如"123"。
	 */
	public static boolean isNumeric(String text) {
		return text != null && text.matches("[0-9]+");
	}

	/**
	 * 缓存目录：有SD卡时为SmartCity/cache，否则为系统临时目录（应用的缓存目录）。
	 */
	private static File getCacheDir() {
		File dir;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			dir = new File(Environment.getExternalStorageDirectory(), "SmartCity/cache");
		} else {
			dir = new File(System.getProperty("java.io.tmpdir"), "SmartCity");
		}
		if (!dir.exists()) {
			dir.mkdirs();
			StorageUtils.createNoMediaFile(dir.getAbsolutePath());
		}
		return dir;
	}

	private static InputStream open(String url) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(20000);
		return connection.getInputStream();
	}

	/**
	 * 下载url到缓存目录（同一url只下载一次），返回本地路径；失败时返回null。
	 */
	public static String downloadFileToCache(String url) {
		File file = new File(getCacheDir(), String.valueOf(url.hashCode()));
		if (file.exists() && file.length() > 0) {
			return file.getAbsolutePath();
		}
		try {
			InputStream in = open(url);
			File part = new File(file.getPath() + ".part");
			try {
				FileOutputStream out = new FileOutputStream(part);
				try {
					byte[] buffer = new byte[4096];
					int read;
					while ((read = in.read(buffer)) > 0) {
						out.write(buffer, 0, read);
					}
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}
			return part.renameTo(file) ? file.getAbsolutePath() : null;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 下载并解码图片；失败时返回null。
	 */
	public static Bitmap downloadBitmap(String url) {
		try {
			InputStream in = open(url);
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 把数据写入缓存目录中的新文件，返回其路径；失败时返回null。
	 */
	public static String saveBytesToFile(byte[] data) {
		try {
			File file = new File(getCacheDir(), System.currentTimeMillis() + ".jpg");
			FileOutputStream out = new FileOutputStream(file);
			try {
				out.write(data);
			} finally {
				out.close();
			}
			return file.getAbsolutePath();
		} catch (Exception e) {
			return null;
		}
	}
}
