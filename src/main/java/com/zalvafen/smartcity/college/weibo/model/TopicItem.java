package com.zalvafen.smartcity.college.weibo.model;

import java.io.Serializable;

/**
 * 话题
 */
public class TopicItem implements Serializable {

	public String title;
	public String content;
	public String imageUrl;
	public int id;

	public TopicItem(String title, String content, String imageUrl, int id) {
		this.title = title;
		this.content = content;
		this.imageUrl = imageUrl;
		this.id = id;
	}
}
