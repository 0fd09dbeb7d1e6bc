/*
 * Endpoint strings for groups: top and newest lists, create, edit, search, join, leave, detail,
 * members and upload. Admin paths cover created, joined and waiting groups, specifying, adding,
 * applying, approving, ejecting and dissolving. Every value is a compile-time constant built from
 * base.
 */
package com.zalvafen.smartcity.college.util;

public class GroupUrls {
	
	/**
	 * Package-private so ActivityUrls can nest activity endpoints under it; admin below is
	 * likewise reused there as the prefix for activity admin paths.
	 */
	final static String base = "http://www.city-portal.example" + "/college" + "/group";
	
	/**
	 * 获取热门圈子列表
	 */
	public final static String top = base + "/top";
	
	/**
	 * 获取最新圈子列表
	 */
	public final static String newest = base + "/newest";
	
	/**
	 * 创建圈子
	 */
	public final static String create = base + "/create";
	
	/*
	 * 编辑圈子
	 */
	public final static String edit = base + "/edit";
	
	/**
	 * 搜索圈子
	 */
	public final static String search = base + "/search";
	
	/**
	 * 加入圈子
	 */
	public final static String join = base + "/join";
	
	/**
	 * 离开圈子
	 */
	public final static String leave = base + "/leave";
	
	/**
	 * 获取圈子详情
	 */
	public final static String detail = base + "/detail";
	
	/**
	 * 获取圈子成员详情
	 */
	public final static String member = base + "/member";

	/**
	 * 圈子管理
	 */
	public final static String admin = base + "/admin";
	/**
	 * 创建的圈子
	 */
	public final static String adminCreated = admin + "/created";
	
	/**
	 * 加入的圈子
	 */
	public final static String adminJoined = admin + "/joined";
	
	/**
	 * 等待通过的圈子
	 */
	public final static String adminWaiting = admin + "/waiting";
	
	/**
	 * 指定圈子
	 */
	public final static String adminSpecify = admin + "/specify";

	/**
	 * 管理员添加
	 */
	public final static String adminAdd = admin + "/add";
	/**
	 * 管理员申请
	 */
	public final static String adminApply = admin + "/apply";
	/**
	 * 申请通过
	 */
	public final static String adminPass = admin + "/pass";
	/**
	 * 踢出用户
	 */
	public final static String adminEject = admin + "/eject";

	/**
	 * 解散圈子
	 */
	public final static String adminDissolve = admin + "/dissolve";

	/**
	 * 上传
	 */
	public final static String upload = base + "/upload";
}
