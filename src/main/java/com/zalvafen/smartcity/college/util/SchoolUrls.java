/*
 * Endpoint strings for the city's campus map list and the settings list, both appended to a
 * private base.
 */
package com.zalvafen.smartcity.college.util;

public class SchoolUrls {
	
	private final static String base = "http://www.city-portal.example" + "/college";
	
	/**
	 * 获取城市中各校区信息列表
	 */
	public final static String mapSchools = base + "/map/schools";
	
	/**
	 * 获取设置列表
	 */
	public final static String setting = base + "/setting";
}
