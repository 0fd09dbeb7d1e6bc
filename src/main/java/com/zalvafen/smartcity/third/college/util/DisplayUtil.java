package com.zalvafen.smartcity.third.college.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.zalvafen.smartcity.activity.SmartCityApplication;

/**
 * 头像显示：先放默认头像，有头像地址时再载入网络图片。
 */
public class DisplayUtil {

	public static void loadAvatar(ImageView view, int defaultId, String url, String number) {
		view.setImageResource(defaultId);
		if (!TextUtils.isEmpty(url)) {
			SmartCityApplication.imageLoader.displayImage(url, view);
		}
	}
}
