package com.zalvafen.smartcity.bean.trans;

/**
 * 交通运政号（车辆）
 */
public class CarTransRecord extends TransPlaceholder {
	private String id;
	private String number;
	private String userId;
	private String userName;
	private String type;
	private String regTime;

	public CarTransRecord(String id, String number, String userId, String userName, String type, String regTime) {
		this.id = id;
		this.number = number;
		this.userId = userId;
		this.userName = userName;
		this.type = type;
		this.regTime = regTime;
	}

	public String getId() {
		return id;
	}

	public String getNumber() {
		return number;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getType() {
		return type;
	}

	public String getRegTime() {
		return regTime;
	}
}
