/*
 * Manages a formats directory on external storage. Subdirectories are created on demand, JPEG
 * files are saved directly under it, and it supports existence checks, single-file deletion and
 * recursive wiping. Every path is basePath joined with the caller's string, so an empty string
 * refers to basePath itself.
 */
package com.zalvafen.smartcity.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FormatImageStore {
	public static String basePath = Environment.getExternalStorageDirectory() + "/formats/";
	
	public static File getFormatDir(String unicode){
		File fileRoot = new File(basePath+unicode);
		String state = Environment.getExternalStorageState();
		// The directory is created when missing whatever the storage state, and createNoMediaFile
		// is then called for its path in every case.
		if(state.equals(Environment.MEDIA_MOUNTED)){
			if(!fileRoot.exists()){
				fileRoot.mkdirs();
			}
		}else{
			if(!fileRoot.exists()){
				fileRoot.mkdirs();
			}
		}
		StorageUtils.createNoMediaFile(fileRoot.getAbsolutePath());
		return fileRoot;
	}
	
	//清空formats目录
	public static void clearFormatDir(){
		deleteDir(new File(basePath));
	}
	
	// 递归删除目录及其内容
	private static void deleteDir(File fileRoot){
		// Works depth-first: files are deleted and subdirectories are emptied recursively. The
		// directory itself is removed last, because File.delete only removes an empty directory.
		if(fileRoot != null && fileRoot.exists() && fileRoot.isDirectory()){
			for(File child : fileRoot.listFiles()){
				if(child.isFile()){
					child.delete();
				}else if(child.isDirectory()){
					deleteDir(child);
				}
			}
			fileRoot.delete();
		}
	}
	
	public static void saveJpeg(Bitmap bitmap, String unicode){
		try {
			// 确保目录存在
			if (!exists("")) {
				getFormatDir("");
			}
			// The output is basePath/<unicode>.JPEG at quality 90, and any older file with that
			// name is deleted first.
			File file =new File(basePath,unicode+".JPEG");
			if (file.exists()) {
				file.delete();
			}
			FileOutputStream fos = new FileOutputStream(file);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
				fos.flush();
			} finally {
				fos.close();
			}
		} catch (FileNotFoundException e) {
			// Errors are only printed, so the caller gets no signal that the save failed.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static boolean exists(String unicode){
		File fileRoot = new File(basePath+unicode);
		if (fileRoot.isFile()) {
			
		}
		return fileRoot.exists();
	}
	
	/**
	 * @param unicode 为之前下载格式所建目录名
	 */
	public static void deleteFile(String unicode) {
		File fileRoot = new File(basePath+unicode);
		// Only a regular file is deleted; a directory at this path is left as it is.
		if (fileRoot.isFile()) {
			fileRoot.delete();
		}else
			if(fileRoot.exists()){
			}
	}
}
