package com.zalvafen.smartcity.third.community.bean;

import org.json.JSONObject;

/**
 * 社区首页的一张轮播图。valid为类型：0网页（parentName地址、level标题），1新闻详情（remark编号、
 * sourceType栏目、typeCode标题），2社区栏目（androidBoot为1时是新闻页、sourceValue栏目、androidSource社区）。
 */
public class CarouselItem {
	public String title;
	public String imageUrl;
	public int valid;
	public String parentName;
	public String level;
	public String remark;
	public String sourceType;
	public String typeCode;
	public int androidBoot;
	public String sourceValue;
	public String androidSource;

	public CarouselItem(String type, String imageUrl, String title, JSONObject data) {
		this.valid = Integer.parseInt(type);
		this.imageUrl = imageUrl;
		this.title = title;
		this.parentName = data.optString("url");
		this.level = data.optString("title", title);
		this.remark = data.optString("id");
		this.sourceType = data.optString("type_cid");
		this.typeCode = data.optString("title", title);
		this.androidBoot = data.optInt("column_type");
		this.sourceValue = data.optString("columnId");
		this.androidSource = data.optString("groupId");
	}
}
