package com.zalvafen.smartcity.college.model;

/**
 * 在线客服（college/setting 的 customer_service）
 */
public class CustomerService {

	public String name;
	public String avatarUrl;
	public int id;
	public int sex;

	public CustomerService(String name, String avatarUrl, int id, int sex) {
		this.name = name;
		this.avatarUrl = avatarUrl;
		this.id = id;
		this.sex = sex;
	}
}
