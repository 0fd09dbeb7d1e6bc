package com.zalvafen.smartcity.college.callback;

import com.zalvafen.smartcity.college.domain.Group;
import com.zalvafen.smartcity.college.listener.GroupListener;

import java.util.HashMap;
import java.util.List;

/**
 * GroupListener 的空实现，子类只覆盖自己关心的结果。
 */
public abstract class ListLoadCallback implements GroupListener {

	@Override
	public void onGroupResult(Group group, int result) {
	}

	@Override
	public void onListLoaded(List groups, int result) {
	}

	@Override
	public void onLoaded(List users, int result) {
	}

	@Override
	public void onLoaded(HashMap map, int result) {
	}

	@Override
	public void onResult(int result) {
	}
}
