package com.zalvafen.smartcity.college.services;

import java.util.HashSet;
import java.util.Set;

/**
 * 个人中心的提醒状态：有待处理申请的活动、有变化的圈子。
 */
public class PersonalcenterService {

	private static final Set<Integer> pendingActivities = new HashSet<Integer>();
	private static final Set<Integer> changedGroups = new HashSet<Integer>();

	public static synchronized boolean hasPendingStatus(int activityId) {
		return pendingActivities.contains(activityId);
	}

	/**
	 * 是否有待处理的活动
	 */
	public static synchronized boolean hasPendingStatus() {
		return !pendingActivities.isEmpty();
	}

	/**
	 * 活动的申请已处理完
	 */
	public static synchronized void clearPendingStatus(Integer groupId, Integer activityId) {
		pendingActivities.remove(activityId);
	}

	public static synchronized void markActivitiesRead(Integer activityId) {
		pendingActivities.remove(activityId);
	}

	public static synchronized void updateGroupStatus(int groupId) {
		changedGroups.remove(groupId);
	}
}
