package com.zalvafen.smartcity.college.domain;

import java.util.List;

/**
 * 评论（也用作回复）。objType、objId、objTitle 为被评论的对象。
 */
public class Comment {

	public int id;
	public User user = new User();
	public String content;
	/**
	 * 时间的显示文字，例如 "刚刚"
	 */
	public String time;
	/**
	 * 1 评论，2 回复
	 */
	public int type;
	/**
	 * 顶的次数
	 */
	public int topCount;
	public int replyCount;
	/**
	 * 回复列表（Comment）
	 */
	public List replies;
	/**
	 * 回复楼层（Comment），本地追加回复时使用
	 */
	public List floors;
	public String objType;
	public int objId;
	public String objTitle;
}
