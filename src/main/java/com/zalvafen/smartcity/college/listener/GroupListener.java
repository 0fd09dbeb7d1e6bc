package com.zalvafen.smartcity.college.listener;

import com.zalvafen.smartcity.college.domain.Group;

import java.util.HashMap;
import java.util.List;

/**
 * 圈子任务（group/task）的结果接收者
 */
public interface GroupListener {

	void onGroupResult(Group group, int result);

	/**
	 * 圈子列表（Group）
	 */
	void onListLoaded(List groups, int result);

	/**
	 * 成员列表（User）
	 */
	void onLoaded(List users, int result);

	/**
	 * 我的圈子：created、joined 等分组
	 */
	void onLoaded(HashMap map, int result);

	void onResult(int result);
}
