package com.zalvafen.smartcity.college.domain;

/**
 * 选择对话框中的一项
 */
public class TertiaryItem {

	public String name;

	public TertiaryItem(String name) {
		this.name = name;
	}
}
