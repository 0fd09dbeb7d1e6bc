/*
 * Holds the endpoint strings for activities. They sit beneath the group base from GroupUrls:
 * ordinary actions hang off its /activity path, the search endpoint sits directly on the group
 * base, and the admin paths extend the group admin prefix. Every value is a compile-time constant
 * expression, so uses are inlined and no initialization order between the two classes matters.
 */
package com.zalvafen.smartcity.college.util;

public class ActivityUrls {
	/**
	 * Private, and equal in value to the public activity field, so activity and activityAlias name
	 * the same string that the detail, create, join and upload paths below extend.
	 */
	private final static String activityBase = GroupUrls.base + "/activity";
	
	/**
	 * 获取热门活动列表
	 */
	public final static String top = activityBase + "/top";
	
	/**
	 * 搜索活动列表
	 */
	public final static String searchActivity = GroupUrls.base + "/search_activity";
	
	/**
	 * 获取活动列表
	 */
	public final static String activity = GroupUrls.base + "/activity";

	/**
	 * 获取活动列表的别名
	 */
	public final static String activityAlias = activity;

	/**
	 * 获取活动的详细资料
	 */
	public final static String detail = activityBase + "/detail";
	
	/**
	 * 发布活动
	 */
	public final static String create = activityBase + "/create";
	
	/**
	 * 删除活动
	 */
	public final static String delete = activityBase + "/delete";
	
	/**
	 * 编辑活动
	 */
	public final static String edit = activityBase + "/edit";
	
	/**
	 * 加入活动
	 */
	public final static String join = activityBase + "/join";
	
	/**
	 * 离开活动
	 */
	public final static String leave = activityBase + "/leave";
	
	/**
	 * 获取活动成员详情
	 */
	public final static String member = activityBase + "/member";

	/**
	 * 活动管理员管理列表
	 */
	public final static String adminActivity = GroupUrls.admin + "/activity" ;
	/**
	 * 活动申请
	 */
	public final static String adminApply = adminActivity + "/apply";
	/**
	 * 活动申请通过
	 */
	public final static String adminPass = adminActivity + "/pass";
	/**
	 * 踢出活动用户
	 */
	public final static String adminEject = adminActivity + "/eject" ;
	/**
	 * 创建的活动
	 */
	public final static String adminCreated = adminActivity + "/created";
	/**
	 * 加入的活动
	 */
	public final static String adminJoined = adminActivity + "/joined";
	/**
	 * 等待通过的活动
	 */
	public final static String adminWaiting = adminActivity + "/waiting";


	/**
	 * 上传
	 */
	public final static String upload = activityBase + "/upload";

	/**
	 * 删除图片
	 */
	public final static String deleteImage = activityBase + "/delete_image";

	/**
	 * 缩略图设置
	 */
	public final static String thumbSpecify = activityBase + "/thumb_specify";
}
