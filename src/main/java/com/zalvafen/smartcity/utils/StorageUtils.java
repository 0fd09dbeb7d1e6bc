package com.zalvafen.smartcity.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 存储目录、.nomedia标记、对象缓存和上传前的图片压缩。
 */
public class StorageUtils {
	/** 上传图片的最长边 */
	private static final int UPLOAD_MAX_SIZE = 1024;

	/**
	 * 有SD卡时为SD卡下的path，否则为应用缓存目录下的path；目录不存在时创建。
	 */
	public static File getStorageDirectory(Context context, String path) {
		File root;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			root = Environment.getExternalStorageDirectory();
		} else {
			root = context.getCacheDir();
		}
		File dir = new File(root, path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	public static void ensureDirectory(Context context, File dir) {
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}

	/**
	 * 在目录下放一个.nomedia文件，让图库不扫描其中的图片。
	 */
	public static void createNoMediaFile(String dirPath) {
		File file = new File(dirPath, ".nomedia");
		try {
			if (!file.exists()) {
				file.getParentFile().mkdirs();
				file.createNewFile();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 把可序列化的对象保存到应用私有文件name中。
	 */
	public static void saveObject(Context context, String name, Object object) {
		try {
			ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(name, Context.MODE_PRIVATE));
			try {
				out.writeObject(object);
			} finally {
				out.close();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 读取saveObject保存的对象；没有或读取失败时返回null。
	 */
	public static Object readObject(Context context, String name) {
		try {
			ObjectInputStream in = new ObjectInputStream(context.openFileInput(name));
			try {
				return in.readObject();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}

	public static void deleteObject(Context context, String name) {
		context.deleteFile(name);
	}

	/**
	 * 把图片缩小到最长边不超过1024并存为JPEG，返回压缩后文件的路径；失败时返回原路径。
	 */
	public static String compressAndSaveImage(Context context, String path) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			int sample = 1;
			while (Math.max(options.outWidth, options.outHeight) / sample > UPLOAD_MAX_SIZE) {
				sample *= 2;
			}
			options = new BitmapFactory.Options();
			options.inSampleSize = sample;
			Bitmap bitmap = BitmapFactory.decodeFile(path, options);
			if (bitmap == null) {
				return path;
			}
			File dir = new File(context.getCacheDir(), "upload");
			dir.mkdirs();
			File out = new File(dir, System.currentTimeMillis() + ".jpg");
			FileOutputStream stream = new FileOutputStream(out);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 75, stream);
			stream.close();
			bitmap.recycle();
			return out.getAbsolutePath();
		} catch (Exception e) {
			return path;
		}
	}
}
