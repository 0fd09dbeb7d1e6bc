package com.zalvafen.smartcity.college.domain;

/**
 * 选择对话框中的一项
 */
public class SecondaryItem {

	public String name;

	public SecondaryItem(String name) {
		this.name = name;
	}
}
