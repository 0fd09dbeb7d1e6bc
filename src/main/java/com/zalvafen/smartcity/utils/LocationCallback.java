package com.zalvafen.smartcity.utils;

/**
 * BaiduLocationHelper的定位结果：成功时给出经纬度、省、市、区、街道、门牌号、城市编码、精度和速度。
 */
public interface LocationCallback {
	void onError(int errorCode, String errorDescribe);

	void onLocationSuccess(Double latitude, Double longitude, String province, String city, String district,
			String street, String streetNumber, String cityCode, float accuracy, float speed);
}
