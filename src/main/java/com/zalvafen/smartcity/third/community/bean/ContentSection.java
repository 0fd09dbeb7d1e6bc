package com.zalvafen.smartcity.third.community.bean;

import java.util.List;

/**
 * 一个栏目及其内容列表（社区首页的一个版块）。
 */
public class ContentSection {
	public List items;
	public String title;
	public String columnId;

	public ContentSection(List items, String title, String columnId) {
		this.items = items;
		this.title = title;
		this.columnId = columnId;
	}
}
