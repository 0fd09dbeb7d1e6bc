package com.zalvafen.smartcity.college.domain;

/**
 * 物品分类
 */
public class Category {

	public String name;

	public Category(String name) {
		this.name = name;
	}
}
