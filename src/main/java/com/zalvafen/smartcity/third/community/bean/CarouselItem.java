package com.zalvafen.smartcity.third.community.bean;

import org.json.JSONObject;

/**
 * 社区首页的一张轮播图。type为类型：0网页（url地址、webTitle标题），1新闻详情（newsId编号、
 * typeCid栏目、newsTitle标题），2社区栏目（columnType为1时是新闻页、columnId栏目、groupId社区）。
 */
public class CarouselItem {
	public String title;
	public String imageUrl;
	public int type;
	public String url;
	public String webTitle;
	public String newsId;
	public String typeCid;
	public String newsTitle;
	public int columnType;
	public String columnId;
	public String groupId;

	public CarouselItem(String type, String imageUrl, String title, JSONObject data) {
		this.type = Integer.parseInt(type);
		this.imageUrl = imageUrl;
		this.title = title;
		this.url = data.optString("url");
		this.webTitle = data.optString("title", title);
		this.newsId = data.optString("id");
		this.typeCid = data.optString("type_cid");
		this.newsTitle = data.optString("title", title);
		this.columnType = data.optInt("column_type");
		this.columnId = data.optString("columnId");
		this.groupId = data.optString("groupId");
	}
}
