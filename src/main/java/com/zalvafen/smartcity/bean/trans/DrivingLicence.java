package com.zalvafen.smartcity.bean.trans;

/**
 * 交通运政号（个人）：驾驶证
 */
public class DrivingLicence extends TransPlaceholder {
	private String id;
	private String number;
	private String fileNumber;
	private String name;

	public DrivingLicence(String id, String number, String fileNumber, String name) {
		this.id = id;
		this.number = number;
		this.fileNumber = fileNumber;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getNumber() {
		return number;
	}

	public String getFileNumber() {
		return fileNumber;
	}

	public String getName() {
		return name;
	}
}
