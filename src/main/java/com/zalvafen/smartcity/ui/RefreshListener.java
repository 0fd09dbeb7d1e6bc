package com.zalvafen.smartcity.ui;

/**
 * ProgressView的重试回调：加载失败后点击提示时调用。
 */
public interface RefreshListener {
	void onRefresh();
}
