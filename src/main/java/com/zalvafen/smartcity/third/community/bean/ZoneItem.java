package com.zalvafen.smartcity.third.community.bean;

/**
 * 一个社区（小区），按编号排列。
 */
public class ZoneItem implements Comparable<ZoneItem> {
	public String id;
	public String title;

	public ZoneItem(String id, String title) {
		this.id = id;
		this.title = title;
	}

	@Override
	public int compareTo(ZoneItem other) {
		return id.compareTo(other.id);
	}
}
