package com.zalvafen.smartcity.college.util;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * 外部存储上的目录与文件
 */
public class StorageHelper {

	public static boolean hasExternalStorage() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static void createDirectory(String path) {
		new File(path).mkdirs();
	}

	public static void createFile(String path) {
		try {
			new File(path).createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
