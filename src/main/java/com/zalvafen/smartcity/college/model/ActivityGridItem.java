package com.zalvafen.smartcity.college.model;

import java.util.List;

/**
 * 校缘首页设置：功能入口（FeatureItem）与在线客服（CustomerService）
 */
public class ActivityGridItem {

	public List items;
	public List services;
	public String cityName;

	public ActivityGridItem(List items, List services) {
		this.items = items;
		this.services = services;
	}
}
