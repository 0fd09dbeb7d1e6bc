package com.zalvafen.smartcity.college.weibo.model;

import java.io.Serializable;

/**
 * 相册中的一张图片
 */
public class ImageInfo implements Serializable {

	public String imagePath;
	public String thumbnailPath;
	public boolean isSelected;
}
