/*
 * Endpoint strings for the user's own area (profile, add, edit and notices), each appended to
 * base.
 */
package com.zalvafen.smartcity.college.util;

public class MyUrls {
	
    final static String base = "http://www.city-portal.example" + "/college" + "/my";

    public final static String profile = base + "/profile";
    
    public final static String add = base + "/add";

	public final static String edit = base + "/edit";
    
    public final static String getNotice = base + "/get_notice";
}
