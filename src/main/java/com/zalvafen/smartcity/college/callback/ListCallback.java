package com.zalvafen.smartcity.college.callback;

import java.util.List;

/**
 * CountCallback 的空实现，子类只覆盖自己关心的结果。
 */
public abstract class ListCallback implements CountCallback {

	@Override
	public void onCountResult(int count, int result) {
	}

	@Override
	public void onListLoaded(List list, int result) {
	}

	@Override
	public void onActionResult(int result) {
	}

	@Override
	public void onConversationsLoaded(List list, int result) {
	}
}
