package com.zalvafen.smartcity.college.util;

import android.content.Context;

import com.zalvafen.smartcity.activity.SmartCityApplication;

public class CollegeUtils {

	/**
	 * 当前选择的学校的 id（校缘首页选择学校时记下），未选择时为 -1
	 */
	public static int getCollegeId(Context context) {
		return SmartCityApplication.selectedIndex;
	}
}
