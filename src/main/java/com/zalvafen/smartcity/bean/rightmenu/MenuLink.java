/*
 * Plain title and URL pair held in public fields with no accessors.
 */
package com.zalvafen.smartcity.bean.rightmenu;

public class MenuLink {
	/**
	 * 链接名称
	 */
	public String title;
	/**
	 * 链接地址
	 */
	public String url;
}
