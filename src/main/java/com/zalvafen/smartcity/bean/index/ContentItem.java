package com.zalvafen.smartcity.bean.index;

/**
 * 首页资讯条目（带类型），由 SmartCityApi.getHomeData 第 "2" 栏生成
 */
public class ContentItem {
	public int type;
	public int categoryId;
	public int id;
	public String url;
	public String title;
	public String subtitle;
	public String image;
	public String time;

	public ContentItem(int type, int categoryId, int id, String url,
			String title, String subtitle, String image, String timestamp) {
		this.type = type;
		this.categoryId = categoryId;
		this.id = id;
		this.url = url;
		this.title = title;
		this.subtitle = subtitle;
		this.image = image;
		this.time = ArticleItem.formatTime(timestamp);
	}
}
