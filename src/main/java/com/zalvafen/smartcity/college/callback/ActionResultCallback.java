package com.zalvafen.smartcity.college.callback;

import com.zalvafen.smartcity.college.domain.Activities;
import com.zalvafen.smartcity.college.domain.User;
import com.zalvafen.smartcity.college.view.ActivityView;

import java.util.HashMap;
import java.util.List;

/**
 * ActivityView 的空实现，子类只覆盖自己关心的结果。
 */
public abstract class ActionResultCallback implements ActivityView {

	@Override
	public void onActivitiesLoaded(List<Activities> result, int requestState) {
	}

	@Override
	public void onUsersLoaded(List<User> result, int requestState) {
	}

	@Override
	public void onActivitiesSaved(Activities activities, int result) {
	}

	@Override
	public void onResult(int result) {
	}

	@Override
	public void onResult(HashMap result, int status) {
	}
}
