package com.zalvafen.smartcity.college.domain;

/**
 * 选择对话框中的一项
 */
public class PrimaryItem {

	public String name;

	public PrimaryItem(String name) {
		this.name = name;
	}
}
