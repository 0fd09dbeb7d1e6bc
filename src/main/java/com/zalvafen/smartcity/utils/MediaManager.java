package com.zalvafen.smartcity.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.zalvafen.smartcity.college.weibo.model.ImageBucket;
import com.zalvafen.smartcity.college.weibo.model.ImageInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 读取系统相册（MediaStore）中的图片，按目录分成相册。
 */
public class MediaManager {

	private static MediaManager instance;

	private ContentResolver resolver;

	private List buckets;

	public static MediaManager getInstance() {
		if (instance == null) {
			instance = new MediaManager();
		}
		return instance;
	}

	public void init(Context context) {
		resolver = context.getContentResolver();
	}

	/**
	 * refresh 为 true 时重新查询，否则返回上次的结果
	 */
	public List loadImages(boolean refresh) {
		if (buckets != null && !refresh) {
			return buckets;
		}
		Map<String, ImageBucket> map = new LinkedHashMap<String, ImageBucket>();
		Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME },
				null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				ImageInfo image = new ImageInfo();
				image.imagePath = cursor.getString(0);
				String name = cursor.getString(1);
				ImageBucket bucket = map.get(name);
				if (bucket == null) {
					bucket = new ImageBucket();
					bucket.bucketName = name;
					bucket.imageList = new ArrayList();
					map.put(name, bucket);
				}
				bucket.imageList.add(image);
				bucket.count++;
			}
			cursor.close();
		}
		buckets = new ArrayList(map.values());
		return buckets;
	}
}
