package com.zalvafen.smartcity.third.community.bean;

/**
 * 周边商户的一个频道。
 */
public class ChannelInfo {
	private String title;

	public ChannelInfo(int id, String icon, String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}
}
