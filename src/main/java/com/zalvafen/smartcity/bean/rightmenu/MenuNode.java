/*
 * Serializable node tying a title and subtitle to the MenuDetail it belongs to. The menu reference
 * is final and set only in the constructor, and it is serialized along with the node.
 */
package com.zalvafen.smartcity.bean.rightmenu;

import java.io.Serializable;

public class MenuNode implements Serializable{
	/**
	 * 菜单标题
	 */
	private String title;
	/**
	 * 所属菜单
	 */
	final MenuDetail menu;

	/**
	 * 短标题
	 */
	private String subtitle;

	public MenuNode(MenuDetail menu, String title, String subtitle) {
		this.menu = menu;
		this.title = title;
		this.subtitle = subtitle;
	}

	public String getTitle() {
		return title;
	}

	public String getSubtitle() {
		return subtitle;
	}

}
