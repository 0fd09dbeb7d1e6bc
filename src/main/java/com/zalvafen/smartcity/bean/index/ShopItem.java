package com.zalvafen.smartcity.bean.index;

/**
 * 首页商家条目，由 SmartCityApi.getHomeData 第 "24" 栏生成
 */
public class ShopItem {
	public String title;
	public String thumb;
	public int id;

	public ShopItem(String title, String thumb, int id) {
		this.title = title;
		this.thumb = thumb;
		this.id = id;
	}
}
