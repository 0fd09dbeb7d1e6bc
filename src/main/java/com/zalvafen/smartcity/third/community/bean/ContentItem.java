package com.zalvafen.smartcity.third.community.bean;

/**
 * 社区栏目中的一条内容（公告、新闻），由CommunityApi解析得到。按发布时间倒序排列。
 */
public class ContentItem implements Comparable<ContentItem> {
	public String columnId;
	public String contentDetail;
	public String simpleDetail;
	public String title;
	public String contentId;
	public String titleImg;
	public String date;

	public ContentItem(String columnId, String contentDetail, String simpleDetail, String title, String contentId,
			String titleImg, String date) {
		this.columnId = columnId;
		this.contentDetail = contentDetail;
		this.simpleDetail = simpleDetail;
		this.title = title;
		this.contentId = contentId;
		this.titleImg = titleImg;
		this.date = date;
	}

	@Override
	public int compareTo(ContentItem other) {
		return String.valueOf(other.date).compareTo(String.valueOf(date));
	}
}
