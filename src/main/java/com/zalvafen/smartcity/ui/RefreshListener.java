package com.zalvafen.smartcity.ui;

/**
 * ProgressView 上点击重试时回调
 */
public interface RefreshListener {

	void onRefresh();
}
