package com.zalvafen.smartcity.college.views;

import android.widget.ImageView;

public interface ImageUploadListener {
	/**
	 * 服务器端删除成功
	 */
	void onUploadSucceeded();
	
	/**
	 * 删除本地图片
	 * @param uploaded 有无在服务端
	 * @param currentPath 当前图片路径
	 * @param preview 预览View
	 */
	void onLocalUploadDone(boolean uploaded,String currentPath, ImageView preview);

	/**
	 * A true result makes the confirm step ask getServerUrl for the address to delete.
	 */
	boolean hasServerCopy(String currentPath);

	String getServerUrl(String currentPath);

	void onUploadError(String currentPath);
}
