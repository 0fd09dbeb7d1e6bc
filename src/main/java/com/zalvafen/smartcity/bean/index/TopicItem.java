package com.zalvafen.smartcity.bean.index;

/**
 * 首页专题条目，由 SmartCityApi.getHomeData 第 "1" 栏生成
 */
public class TopicItem {
	public int id;
	public String thumb;
	public String title;
	public int type;

	public TopicItem(int id, String thumb, String title, int type) {
		this.id = id;
		this.thumb = thumb;
		this.title = title;
		this.type = type;
	}
}
