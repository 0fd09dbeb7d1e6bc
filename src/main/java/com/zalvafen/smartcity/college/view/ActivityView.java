package com.zalvafen.smartcity.college.view;

import com.zalvafen.smartcity.college.domain.Activities;
import com.zalvafen.smartcity.college.domain.User;

import java.util.HashMap;
import java.util.List;

/**
 * 活动任务（college/task）的结果接收者
 */
public interface ActivityView {

	/**
	 * 活动列表（Activities）
	 */
	void onActivitiesLoaded(List<Activities> result, int requestState);

	/**
	 * 成员列表（User）
	 */
	void onUsersLoaded(List<User> result, int requestState);

	/**
	 * 单个活动：详情、发布、编辑
	 */
	void onActivitiesSaved(Activities activities, int result);

	void onResult(int result);

	void onResult(HashMap result, int status);
}
