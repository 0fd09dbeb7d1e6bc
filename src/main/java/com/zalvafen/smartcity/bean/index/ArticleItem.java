package com.zalvafen.smartcity.bean.index;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 首页新闻条目，由 SmartCityApi.getHomeData 第 "13"、"19"、"20" 栏生成
 */
public class ArticleItem {
	public int categoryId;
	public int id;
	public String url;
	public String title;
	public String subtitle;
	public String image;
	public String time;

	public ArticleItem(int categoryId, int id, String url, String title,
			String subtitle, String image, String timestamp) {
		this.categoryId = categoryId;
		this.id = id;
		this.url = url;
		this.title = title;
		this.subtitle = subtitle;
		this.image = image;
		this.time = formatTime(timestamp);
	}

	// 发布时间为秒数，显示为“月-日 时:分”
	static String formatTime(String timestamp) {
		try {
			return new SimpleDateFormat("MM-dd HH:mm").format(new Date(Long.parseLong(timestamp) * 1000L));
		} catch (Exception e) {
			return timestamp;
		}
	}
}
