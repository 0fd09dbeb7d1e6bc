/*
 * Abstract base for per-school timetable clients: a subclass sets up its connection in initSchool,
 * logs in through startWork, and turns fetched timetable HTML into a list in analysis.
 */
package com.pelroto.schools;

import android.content.Context;

import com.zaldetec.school.tool.SchoolWebTool;

import java.util.ArrayList;

public abstract class BasicSchool {
	/**
	 * 学校终端封装类的顶级类
	 */
	protected SchoolWebTool webTool;

	public abstract ArrayList analysis(String rawAllCourses);

	public abstract void freshImage();

	/**
	 * Returns null until a subclass assigns webTool.
	 */
	public SchoolWebTool getSchool() {
		return this.webTool;
	}

	public abstract void initSchool(Context ctxt);

	/**
	 * 开始学校终端登入课表爬取流程
	 * 
	 * @param student_id
	 *            学号
	 * @param password
	 *            密码
	 * @param code
	 *            验证码
	 */
	public abstract void startWork(String student_id, String password,
			String code);

}
