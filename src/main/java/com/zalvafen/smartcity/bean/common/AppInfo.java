package com.zalvafen.smartcity.bean.common;

import java.util.List;

/**
 * One app of the app store lists (AppApi.getAppList / getAppCategoryList). type 0 opens the web
 * page at link, 1 installs the apk at download.
 */
public class AppInfo {
	public int type;
	public int order;
	public int id;
	public String title;
	public String description;
	public String version;
	public String size;
	public String price;
	public String link;
	public String download;
	public String packageName;
	public String enter;
	public String thumb;
	public List images;

	public AppInfo(int type, int order, int id, String title, String description, String version,
			String size, String price, String link, String download, String packageName, String enter,
			String thumb, List images) {
		this.type = type;
		this.order = order;
		this.id = id;
		this.title = title;
		this.description = description;
		this.version = version;
		this.size = size;
		this.price = price;
		this.link = link;
		this.download = download;
		this.packageName = packageName;
		this.enter = enter;
		this.thumb = thumb;
		this.images = images;
	}
}
