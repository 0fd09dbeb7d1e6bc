package com.zalvafen.smartcity.college.model;

/**
 * 校缘“更多”页面的一个功能入口（college/setting 的 feature_list）
 */
public class FeatureItem {

	public String imageUrl;
	public String title;
	/**
	 * 打开的地址、包名或频道
	 */
	public String url;
	public int type;
	public String extra;

	public FeatureItem(String imageUrl, String title, String url, int type, String extra) {
		this.imageUrl = imageUrl;
		this.title = title;
		this.url = url;
		this.type = type;
		this.extra = extra;
	}
}
