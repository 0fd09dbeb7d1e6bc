/*
 * Serializable menu item with a title, short tag, icon, URL, type and summary, plus enabled and
 * checked flags. Only summary is private. tag has a setter but no getter, and the two flags have
 * no accessors, so code reads them as public fields. Both flags start false.
 */
package com.zalvafen.smartcity.bean.rightmenu;

import java.io.Serializable;

/**
 * 底层菜单选项
 */
public class MenuItem2 implements Serializable{
	/**
	 * 菜单标题
	 */
	public String title;
	/**
	 * 短标题
	 */
	public String tag;

	/**
	 * 菜单Icon
	 */
	public String icon;
	/**
	 * 点击后响应的URL
	 */
	public String url;
	/**
	 * 菜单类型
	 */
	public String type;
	/**
	 * 是否启用状态
	 */
	public boolean enabled;
	/**
	 * 是否选中状态
	 */
	public boolean checked;
	/**
	 * 短响应描述
	 */
	private String summary;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSummary() {
		return summary;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

}
