package com.zalvafen.smartcity.college.weibo.model;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 校园微博（帖子）。time 为秒；imageUrls 为逗号分隔的图片地址，"0" 表示没有图片。
 */
public class WeiboItem implements Serializable {

	public long id;
	public String name;
	public String userId;
	public String avatarUrl;
	/**
	 * 0 学生，1 辅导员
	 */
	public int type;
	public String content;
	public long time;
	public String imageUrls;
	/**
	 * 来自哪个学校
	 */
	public String source;
	public String location;
	public int likeCount;
	public int replyCount;
	public int shareCount;
	/**
	 * 有未读的赞
	 */
	public Boolean isNew;
	public int topicId;

	public WeiboItem(long id, String name, String userId, String avatarUrl, int type,
			String content, long time, String imageUrls, String source, String location,
			int likeCount, int replyCount, int shareCount, Boolean isNew, int topicId) {
		this.id = id;
		this.name = name;
		this.userId = userId;
		this.avatarUrl = avatarUrl;
		this.type = type;
		this.content = content;
		this.time = time;
		this.imageUrls = imageUrls;
		this.source = source;
		this.location = location;
		this.likeCount = likeCount;
		this.replyCount = replyCount;
		this.shareCount = shareCount;
		this.isNew = isNew;
		this.topicId = topicId;
	}

	public String formatTime(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date(time * 1000));
	}

	public String formatDate(String pattern) {
		return formatTime(pattern);
	}
}
