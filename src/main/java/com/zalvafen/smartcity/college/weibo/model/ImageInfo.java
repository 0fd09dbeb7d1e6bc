package com.zalvafen.smartcity.college.weibo.model;

/**
 * 相册中的一张图片
 */
public class ImageInfo {

	public String imagePath;
	public String thumbnailPath;
	public boolean isSelected;
}
