/*
 * Provides ignore, which takes a string and does nothing with it.
 */
package com.zalvafen.smartcity.college.util;

public class NoopUtils {
	public static void ignore(String s){
		
	}
}
