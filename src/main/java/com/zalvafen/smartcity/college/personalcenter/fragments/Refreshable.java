package com.zalvafen.smartcity.college.personalcenter.fragments;

/**
 * 个人中心的一页：第一次显示时由宿主调用 refresh() 载入
 */
public interface Refreshable {

	void refresh();
}
