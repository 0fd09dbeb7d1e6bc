package com.zalvafen.smartcity.college.personalcenter.activitys;

/**
 * 个人中心“我的物品”页面：所在的页显示时由宿主调用 lazyLoad() 载入
 */
public interface PersonalCenterCallback {

	void lazyLoad();
}
