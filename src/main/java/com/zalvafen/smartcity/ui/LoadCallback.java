package com.zalvafen.smartcity.ui;

/**
 * ElasticScrollView 下拉刷新的回调：松手超过刷新距离时调用 onRefresh。
 */
public interface LoadCallback {
	void onRefresh();
}
