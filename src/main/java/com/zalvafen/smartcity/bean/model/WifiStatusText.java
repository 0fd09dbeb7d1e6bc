package com.zalvafen.smartcity.bean.model;

/**
 * 免费WiFi页面某一状态（申请、未连接、已连接）下显示的标题、副标题和正文（HTML）。
 */
public class WifiStatusText {
	private String title;
	private String subtitle;
	private String body;

	public WifiStatusText(String title, String subtitle, String body) {
		this.title = title;
		this.subtitle = subtitle;
		this.body = body;
	}

	public String getTitle() {
		return title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getBody() {
		return body;
	}
}
