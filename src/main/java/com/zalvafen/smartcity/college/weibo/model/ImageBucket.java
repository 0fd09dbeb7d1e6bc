package com.zalvafen.smartcity.college.weibo.model;

import java.util.List;

/**
 * 相册（一个目录下的图片）
 */
public class ImageBucket {

	public String bucketName;
	public int count;
	public List imageList;
}
