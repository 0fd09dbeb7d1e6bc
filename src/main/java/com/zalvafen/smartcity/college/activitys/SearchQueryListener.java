package com.zalvafen.smartcity.college.activitys;

/**
 * 搜索页面的一页：接收搜索框中提交的关键字
 */
public interface SearchQueryListener {

	void onQueryChanged(String query);
}
