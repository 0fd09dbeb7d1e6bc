package com.zalvafen.smartcity.bean.index;

/**
 * 广告位条目，由 SmartCityApi.getAds 生成
 */
public class AdItem {
	public String title;
	public String imageUrl;
	public String url;

	public AdItem(String title, String imageUrl, String url) {
		this.title = title;
		this.imageUrl = imageUrl;
		this.url = url;
	}
}
