package com.zalvafen.smartcity.utils;

/**
 * 路况视频的四个区域，顺序与 RegionPagerAdapter 的标题一致：武昌、汉口、汉阳、桥隧
 */
public enum Region {
	WUCHANG, HANKOU, HANYANG, QIAOSUI
}
