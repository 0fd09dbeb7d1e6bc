package com.zalvafen.smartcity.college.group.activitys;

/**
 * 分页中的一页：切换到该页时才载入
 */
public interface LazyLoadable {

	void lazyLoad();
}
