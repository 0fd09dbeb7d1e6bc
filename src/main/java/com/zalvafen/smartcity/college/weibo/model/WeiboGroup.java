package com.zalvafen.smartcity.college.weibo.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 同一天发布的帖子，date 为 "yyyy-MM-dd"
 */
public class WeiboGroup {

	public String date;
	public List items = new ArrayList();

	public WeiboGroup(WeiboItem item) {
		date = item.formatDate("yyyy-MM-dd");
		items.add(item);
	}

	public void addItem(WeiboItem item) {
		items.add(item);
	}
}
