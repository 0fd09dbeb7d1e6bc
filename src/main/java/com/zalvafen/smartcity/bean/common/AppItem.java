package com.zalvafen.smartcity.bean.common;

/**
 * One picture of the app store's carousel (AppApi "app_carousel").
 */
public class AppItem {
	public int id;
	public String title;
	public String thumb;

	public AppItem(int id, String title, String thumb) {
		this.id = id;
		this.title = title;
		this.thumb = thumb;
	}
}
