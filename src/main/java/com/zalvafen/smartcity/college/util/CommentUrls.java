/*
 * Endpoint strings for comments. Listing, submitting and replying extend base, while upvote is
 * built from the host with its own path rather than from base.
 */
package com.zalvafen.smartcity.college.util;

public class CommentUrls {
	
	final static String base = "http://www.city-portal.example" + "/college" + "/comment";
	
	/**
	 * 获取普通评论列表
	 */
	public final static String normalList = base + "/normal_list";
	
	/**
	 * 发表评论
	 */
	public final static String submit = base + "/submit";
	
	/**
	 * 回复评论
	 */
	public final static String reply = base + "/reply";

	/**
	 * 赞回复或者评论
	 */
	public final static String upvote = "http://www.city-portal.example" + "/api/comment/upvote";

}
