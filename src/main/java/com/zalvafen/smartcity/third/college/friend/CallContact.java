package com.zalvafen.smartcity.third.college.friend;

import java.io.Serializable;

/**
 * 网络电话的呼叫对象：姓名、号码、头像地址和头像类型（0、1为两种默认头像）。
 */
public class CallContact implements Serializable {
	private final String name;
	private final String number;
	private final String avatarUrl;
	private final int avatarType;

	public CallContact(String name, String number, String avatarUrl, int avatarType) {
		this.name = name;
		this.number = number;
		this.avatarUrl = avatarUrl;
		this.avatarType = avatarType;
	}

	public String getName() {
		return name;
	}

	public String getNumber() {
		return number;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public int getAvatarType() {
		return avatarType;
	}
}
