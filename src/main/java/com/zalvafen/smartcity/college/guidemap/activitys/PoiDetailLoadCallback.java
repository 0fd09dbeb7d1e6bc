package com.zalvafen.smartcity.college.guidemap.activitys;

import android.widget.Toast;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.SmartCityApplication;
import com.zalvafen.smartcity.college.callback.CollegeDataCallback;

import java.util.List;
import java.util.Map;

/**
 * 填入 POI 详情：名称、简介和图片（"photos" 为逗号分隔的地址）
 */
class PoiDetailLoadCallback implements CollegeDataCallback {

	final CollegeAMapPoiDetailActivity activity;

	PoiDetailLoadCallback(CollegeAMapPoiDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDataLoaded(Map map, int result) {
		if (result != 1 || map == null) {
			Toast.makeText(activity, R.string.load_error, Toast.LENGTH_SHORT).show();
			return;
		}
		String title = String.valueOf(map.get("title"));
		String desc = String.valueOf(map.get("desc"));
		activity.addressView.setText(title);
		activity.hoursView.setText(desc);
		activity.imageUrls = String.valueOf(map.get("photos")).split(",");
		activity.shareText = title + "：" + desc;
		SmartCityApplication.imageLoader.displayImage(activity.imageUrls[0], activity.poiImage);
	}

	@Override
	public void onDataLoaded(List list, int result) {
	}
}
