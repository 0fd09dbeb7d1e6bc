package com.zalvafen.smartcity.college.personalcenter.fragments;

/**
 * PersonalTabsFragment 的一页：切换到该页时调用
 */
public interface TabResetListener {

	void onTabReset();
}
