package com.zalvafen.smartcity.college.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * 详情页的大图：显示一组图片中的第一张，点击时由页面打开整组图片。
 */
public class ImageLoad extends ImageView {

	private String[] images;

	public ImageLoad(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImages(String[] images) {
		this.images = images;
		if (images != null && images.length > 0) {
			ImageLoader.getInstance().displayImage(images[0], this);
		}
	}

	/**
	 * 第一张图片在磁盘缓存中的文件，尚未下载时为 null
	 */
	public String getPath() {
		if (images == null || images.length == 0) {
			return null;
		}
		File file = ImageLoader.getInstance().getDiskCache().get(images[0]);
		return file != null && file.exists() ? file.getPath() : null;
	}

	public void release() {
		ImageLoader.getInstance().cancelDisplayTask(this);
		setImageDrawable(null);
	}
}
