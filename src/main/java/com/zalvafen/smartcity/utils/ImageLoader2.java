package com.zalvafen.smartcity.utils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import java.io.File;

/**
 * 网络图片加载，交给Universal Image Loader完成（内存和磁盘缓存）。
 */
public class ImageLoader2 {
	private final Context context;

	public ImageLoader2(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * 应用启动时由SmartCityApplication.initImageLoader配置；还没有配置时按默认配置初始化。
	 */
	private ImageLoader loader() {
		ImageLoader loader = ImageLoader.getInstance();
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(context));
		}
		return loader;
	}

	/**
	 * 异步加载url并显示到imageView。
	 */
	public void displayImage(String url, ImageView imageView) {
		loader().displayImage(url, imageView);
	}

	/**
	 * url已缓存在磁盘上时返回缓存文件的路径，否则返回null。
	 */
	public String getCachedPath(String url) {
		File file = DiskCacheUtils.findInCache(url, loader().getDiskCache());
		return file == null ? null : file.getAbsolutePath();
	}
}
