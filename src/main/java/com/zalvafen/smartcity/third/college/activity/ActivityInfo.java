/*
 * Holds one activity plus its publisher as a Serializable bean, so a screen can pass it whole as
 * an intent extra. The static getTypeName turns an activity type code into its display word.
 */
package com.zalvafen.smartcity.third.college.activity;

import com.zalvafen.smartcity.third.college.friend.FriendInfo;

import java.io.Serializable;

public class ActivityInfo implements Serializable {

	private int activityId;
	private String title;
	/**
	 * Publisher profile. The detail screen reads it without a null check, so it must be set before
	 * display.
	 */
	private FriendInfo publisher;
	/**
	 * State code. The detail screen has icons only for 1, 2 and 3.
	 */
	private int state;
	private String place;
	private String description;
	private int count;
	private String startDate;
	private String startTime;
	private String endTime;
	private String address;
	private String contact;
	private String remark;

	private String tag;
	private String imageUrl;
	private String createTime;

	/**
	 * Maps type codes 1 to 3 to a name. Any other code, including 0 and negatives, returns null.
	 */
	public static String getTypeName(int type) {
		String name = null;
		switch (type) {
		case 1:
			name = "起床";
			break;
		case 2:
			name = "打球";
			break;
		case 3:
			name = "学习";
			break;
		}

		return name;
	}

	/**
	 * getId and setId read and write the activityId field.
	 */
	public int getId() {
		return activityId;
	}

	public void setId(int id) {
		this.activityId = id;
	}

	public void setPublisher(FriendInfo publisher) {
		this.publisher = publisher;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public String getPlace() {
		return place;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getState() {
		return state;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public FriendInfo getPublisher() {
		return publisher;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getTag() {
		return tag;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public int getCount() {

		return this.count;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getImageUrl() {
		return this.imageUrl;
	}

	public String getCreateTime() {
		return this.createTime;
	}

}
