package com.zalvafen.smartcity.college.callback;

import java.util.List;

/**
 * 私信任务（message/task）的结果接收者
 */
public interface CountCallback {

	/**
	 * 未读私信数
	 */
	void onCountResult(int count, int result);

	/**
	 * 联系人、黑名单列表
	 */
	void onListLoaded(List list, int result);

	/**
	 * 屏蔽、删除等操作的结果
	 */
	void onActionResult(int result);

	/**
	 * 会话列表（ChatMessage）
	 */
	void onConversationsLoaded(List list, int result);
}
