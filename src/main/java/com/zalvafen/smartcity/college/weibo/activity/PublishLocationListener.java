package com.zalvafen.smartcity.college.weibo.activity;

import com.zalvafen.smartcity.bean.global.UserSession;
import com.zalvafen.smartcity.utils.LocationCallback;

/**
 * 定位结果：显示在位置栏，并记到会话中
 */
class PublishLocationListener implements LocationCallback {

	final CollegeWeiboPublishActivity activity;

	PublishLocationListener(CollegeWeiboPublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int errorCode, String errorDescribe) {
		activity.locationText.setText("获取失败");
	}

	@Override
	public void onLocationSuccess(Double latitude, Double longitude, String province, String city,
			String district, String street, String streetNumber, String cityCode, float accuracy,
			float speed) {
		UserSession.getInstance().saveLocation(city, district, latitude, longitude, street,
				streetNumber, cityCode);
		String location = UserSession.getInstance().getLocation();
		// 定位期间用户关掉了位置时不再显示
		if (activity.locationEnabled) {
			activity.locationText.setText(location);
		}
	}
}
