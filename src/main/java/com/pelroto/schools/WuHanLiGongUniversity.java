/*
 * Logs in to a web timetable service that uses no verification image and parses the returned page
 * into ClassNode entries. The page returned after login is itself passed to the context as the
 * timetable, and a later "finish get classtable" action is ignored. analysis reads rows of nine
 * cells from the table with class "mytable". Each row's time cell holds entries separated by ";",
 * and each usable entry becomes one node, with its place taken from the same position in the place
 * cell. The day and period values are kept in arrays indexed by entry position, and these arrays
 * persist across rows.
 */
package com.pelroto.schools;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.zaldetec.school.tool.OnHttpImageLoadListener;
import com.zaldetec.school.tool.OnHttpUrlFinishListener;
import com.zaldetec.school.tool.SchoolWebTool;
import com.classtable.DAO.entity.COLUMN;
import com.classtable.DAO.entity.ClassNode;
import com.classtable.DAO.entity.ROW;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.select.Elements;

public class WuHanLiGongUniversity extends BasicSchool implements
		OnHttpImageLoadListener, OnHttpUrlFinishListener {

	private Context context;

	public WuHanLiGongUniversity() {
		super();
	}

	@Override
	public ArrayList analysis(String classTableString) {
		ArrayList nodeList = new ArrayList();

		Elements elements = Jsoup.parse(classTableString)
				.getElementsByClass("mytable").select("td");

		for (int i = 0; i < 108; i++) {
			elements.get(i).text();
		}

		// The arrays are indexed by entry position j. A time cell with more than five entries
		// overflows time[] and throws.
		int columnValue[] = new int[7];
		int rowValue[] = new int[7];
		String dayName[] = new String[7];
		String time[] = new String[5];
		String place = null;

		// Rows 1 to 11 are read, nine cells each: name at i*9, teacher at +1, time at +2 and place
		// at +3.
		for (int i = 1; i <= 11; i++) {
			String tempTime[] = elements.get(i * 9 + 2).text().split(";");

			for (int j = 0; j < tempTime.length; j++) {
				ClassNode node = new ClassNode();

				// column value
				if (tempTime[j].contains("一")) {
					dayName[j] = "一";
					columnValue[j] = 1;
				}
				if (tempTime[j].contains("二")) {
					dayName[j] = "二";
					columnValue[j] = 2;
				}
				if (tempTime[j].contains("三")) {
					dayName[j] = "三";
					columnValue[j] = 3;
				}
				if (tempTime[j].contains("四")) {
					dayName[j] = "四";
					columnValue[j] = 4;
				}
				if (tempTime[j].contains("五")) {
					dayName[j] = "五";
					columnValue[j] = 5;
				}
				if (tempTime[j].contains("六")) {
					dayName[j] = "六";
					columnValue[j] = 6;
				}
				if (tempTime[j].contains("日")) {
					dayName[j] = "日";
					columnValue[j] = 7;
				}

				// place
				if (!elements.get(i * 9 + 3).text().equals("")) {
					place = elements.get(i * 9 + 3).text().split(";")[j];
				}

				int index1 = tempTime[j].indexOf("{");
				int index2 = tempTime[j].indexOf("}");
				int index3 = tempTime[j].indexOf("第");
				int index4 = tempTime[j].indexOf("节");
				
				// Entries shorter than two characters are skipped and add no node.
				if (tempTime[j].length() >= 2) {
					// The text inside the braces is split on "-". The first character of the begin
					// part is dropped. The end part loses one trailing character, or two when it
					// contains 单 or 双. For example, "X1-16Y" gives 1 and 16, and "X1-15Y单" gives
					// 15.
					String theTimeString = tempTime[j].substring(index1 + 1,
							index2);
					String time_week_[] = theTimeString.split("-");
					String time_week_begin_ = time_week_[0].substring(1,
							time_week_[0].length());
					String time_week_end_ = "";
					if (time_week_[1].contains("单") || time_week_[1].contains("双")) {
						time_week_end_ = time_week_[1].substring(0, time_week_[1].length()-2);
					} else {
						time_week_end_ = time_week_[1].substring(0, time_week_[1].length()-1);
					}					

					time[j] = tempTime[j].substring(index3 + 1, index4);
					// Later matches overwrite earlier ones. For "11-12", "1-" first sets 1, then
					// "-12" sets 6.
					if (time[j].contains("1-") || time[j].contains("-2")) {
						rowValue[j] = 1;
					}
					if (time[j].contains("3-") || time[j].contains("-4")) {
						rowValue[j] = 2;
					}
					if (time[j].contains("5-") || time[j].contains("-6")) {
						rowValue[j] = 3;
					}
					if (time[j].contains("7-") || time[j].contains("-8")) {
						rowValue[j] =4;
					}
					if (time[j].contains("9-") || time[j].contains("-10")) {
						rowValue[j] = 5;
					}
					if (time[j].contains("11-") || time[j].contains("-12")) {
						rowValue[j] = 6;
					}

					// class name
					node.setClassName(elements.get(i * 9).text());

					// teacher
					node.setTeacherName(elements.get(i * 9 + 1).text());

					// place
					node.setClassPlace(place);

					node.setRow(ROW.toEnum(rowValue[j]));
					node.setColumn(COLUMN.toEnum(columnValue[j]));

					// Multi-character period text takes its bounds from the row: row 3 gives 5 and
					// 6. A single character such as "7" gives 7 and 7.
					if (time[j].length() > 1) {
						node.setTime_classTime_begin(rowValue[j] * 2 - 1);
						node.setTime_classTime_end(rowValue[j] * 2);
					} else {
						node.setTime_classTime_begin(Integer
								.parseInt(time[j]));
						node.setTime_classTime_end(Integer
								.parseInt(time[j]));
					}

					node.setTime_classTime(time[j]);

					node.setTime_week(theTimeString);
					node.setTime_week_begin(Integer
							.parseInt(time_week_begin_));
					node.setTime_week_end(Integer
							.parseInt(time_week_end_));

					nodeList.add(node);
				}
			}
		}

		return nodeList;
	}

	@Override
	public void freshImage() {
	}

	@Override
	public void initSchool(Context context) {
		this.context = context;
		// The verification image address is a blank string, and exchanges use utf-8.
		webTool = new SchoolWebTool("http://sso.jwc.whut.edu.cn/Certification/toLogin.do",
			    "http://sso.jwc.whut.edu.cn/Certification/login.do",
				"http://202.114.90.180/Course/grkbList.do",
				"http://202.114.90.180/Course/grkbList.do",
				" ", 
				"utf-8",
				context, this, this);

		webTool.setGetClassTableParams(0, null);

	}

	@Override
	public void onHttpImageLoad(Bitmap image) {
	}

	@Override
	public void onHttpUrlFinish(String action, String info) {
		// action = temp, finish login
		// action = temp, finish get classtable
		Log.i("MainActivity--", info);

		if (action.equals("finish login")) {
			// A reply that contains "用户名" counts as a failed login. Otherwise the reply itself is
			// passed on as the timetable content.
			if (info.contains("用户名")) {
				((OnHttpUrlFinishListener) this.context).onHttpUrlFinish(
						"ERROR", "登录失败");
			} else {
				((OnHttpUrlFinishListener) this.context).onHttpUrlFinish("finish get classtable", info);
			}
		} else if (action.equals("temp")) {
			// do nothing
		} else if (action.equals("finish get classtable")) {
			//do nothing
		} else if (action.equals("ERROR")) {
			((OnHttpUrlFinishListener) this.context).onHttpUrlFinish(
					action, info);
		}
	}

	@Override
	public void startWork(String verifyCode, String studentId, String password) {
		// The field names are textfield, textfield2, cCode and imageField, and 1 is passed as the
		// radio value.
		webTool.setLoginParams(verifyCode, "textfield", studentId, "textfield2",
				null, "cCode", 1, "imageField");
		webTool.startLogin();
	}
}
