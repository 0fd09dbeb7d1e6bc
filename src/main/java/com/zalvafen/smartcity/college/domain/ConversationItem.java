package com.zalvafen.smartcity.college.domain;

/**
 * 私信会话列表中的一项
 */
public class ConversationItem {

	public User user = new User();
	public int messageType;
	public String messageId;
	public String content;
	public String unreadCount;
}
