/*
 * Drives a school's login through SchoolWebTool and parses its timetable listing into ClassNode
 * entries. initSchool must run first to store the context, which each callback casts to a listener
 * interface, and to configure webTool. startWork submits id, password and verification code; on
 * "finish login", onHttpUrlFinish either reports a failure or asks webTool for the timetable. It
 * then forwards the "finish get classtable" result to the context. analysis reads the listing
 * through cells told apart by their width attributes.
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

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class JiangHanUniversity extends BasicSchool implements
		OnHttpImageLoadListener, OnHttpUrlFinishListener {

	private Context context;

	@Override
	public ArrayList analysis(String html) {

		ArrayList<ClassNode> list = new ArrayList<ClassNode>();
		Document doc = Jsoup.parse(html);
		// The time column holds two 9% cells per listing row, the week list first and the
		// weekday/section text second, hence the 2 * i and 2 * i + 1 lookups below.
		Elements className = doc.select("td[width=21%]");
		Elements teacherName = doc.select("td[width=7%]");
		Elements time_week_day = doc.select("td[width=9%]");
		Elements place = doc.select("td[width=13%]");
		// These are declared outside the loop, so a blank name, teacher, place or week cell
		// inherits the previous row's value.
		String classNameT = "";
		String teacherNameT = "";
		String time_week_dayT = "";
		int begin = 0;
		int end = 0;
		String placeT = "";
		// Index 0 of each selection is skipped; the other selections need at least as many
		// entries, and the time cells twice as many, or get throws.
		for (int i = 1; i < className.size(); i++) {
			ClassNode classNode = new ClassNode();
			if (!className.get(i).text().equals("")) {
				classNameT = className.get(i).text();
			}
			classNode.setClassName(classNameT);
			if (!teacherName.get(i).text().equals("")) {
				teacherNameT = teacherName.get(i).text();
			}
			classNode.setTeacherName(teacherNameT);
			if (!place.get(i).text().equals("")) {
				placeT = place.get(i).text();
			}
			classNode.setClassPlace(placeT);
			if (!time_week_day.get(2 * i).text().equals("")) {
				time_week_dayT = time_week_day.get(2 * i).text();
			}
			classNode.setTime_week(time_week_dayT);
			// With a dash, begin is the number before the first dash and end is the last number of
			// the last comma-separated part: "1-8,10-16" gives 1 and 16, "3-5,7" gives 3 and 7,
			// and "2-9" gives 2 and 9.
			if (time_week_dayT.contains("-")) {
				begin = Integer.parseInt(time_week_dayT.substring(0,
						time_week_dayT.indexOf("-")));
				if (time_week_dayT.contains(",")) {
					String lastPart = time_week_dayT.substring(time_week_dayT
							.lastIndexOf(",") + 1);
					if (lastPart.contains("-"))
						end = Integer.parseInt(lastPart
								.substring(lastPart.indexOf("-") + 1));
					else
						end = Integer.parseInt(lastPart);
				} else {
					end = Integer.parseInt(time_week_dayT.substring(
							time_week_dayT.indexOf("-") + 1,
							time_week_dayT.length()));
				}
			} else {
				// Without a dash, text shorter than two characters gives 1 to 1, a comma list such
				// as "2,4,6" gives 2 and 6, and a single number such as "12" gives 12 to 12.
				if (time_week_dayT.length() < 2) {
					begin = 1;
					end = 1;
				} else if (time_week_dayT.contains(",")) {
					begin = Integer.parseInt(time_week_dayT.substring(0,
							time_week_dayT.indexOf(",")));
					end = Integer.parseInt(time_week_dayT
							.substring(time_week_dayT.lastIndexOf(",") + 1));
				} else {
					begin = Integer.parseInt(time_week_dayT);
					end = Integer.parseInt(time_week_dayT);
				}
			}
			classNode.setTime_week_begin(begin);
			classNode.setTime_week_end(end);
			// A blank weekday/section cell is not carried over, so that node gets no column, row
			// or class time from this parser.
			if (!time_week_day.get(2 * i + 1).text().equals("")) {
				String time_day = time_week_day.get(2 * i + 1).text();
				// The first matching weekday character wins; if none matches, column and time_day
				// stay unset.
				if (time_day.contains("一")) {
					classNode.setColumn(COLUMN.C1);
					classNode.setTime_day("一");
				} else if (time_day.contains("二")) {
					classNode.setColumn(COLUMN.C2);
					classNode.setTime_day("二");
				} else if (time_day.contains("三")) {
					classNode.setColumn(COLUMN.C3);
					classNode.setTime_day("三");
				} else if (time_day.contains("四")) {
					classNode.setColumn(COLUMN.C4);
					classNode.setTime_day("四");
				} else if (time_day.contains("五")) {
					classNode.setColumn(COLUMN.C5);
					classNode.setTime_day("五");
				} else if (time_day.contains("六")) {
					classNode.setColumn(COLUMN.C6);
					classNode.setTime_day("六");
				} else if (time_day.contains("日")) {
					classNode.setColumn(COLUMN.C7);
					classNode.setTime_day("日");
				}
				// The section text sits between '[' and ']'. For "一[1-2节]" the class time is
				// "1-2节", begin is 1 and end is 2, because the end substring stops one character
				// before ']'.
				classNode.setTime_classTime(time_day.substring(
						time_day.indexOf("[") + 1, time_day.indexOf("]")));
				classNode.setTime_classTime_begin(Integer.parseInt(time_day
						.substring(time_day.indexOf("[") + 1,
								time_day.indexOf("-"))));
				classNode.setTime_classTime_end(Integer.parseInt(time_day
						.substring(time_day.indexOf("-") + 1,
								time_day.indexOf("]") - 1)));
				// The extra checks keep "11-" and "-12" from counting as sections 1-2, so
				// "[11-12节]" fails the first test and falls through to R6.
				if ((time_day.contains("1-") && !time_day.contains("11-"))
						|| (time_day.contains("-2") && !time_day.contains("-12"))) {
					classNode.setRow(ROW.R1);
				} else if (time_day.contains("3-") || time_day.contains("-4")) {
					classNode.setRow(ROW.R2);
				} else if (time_day.contains("5-") || time_day.contains("-6")) {
					classNode.setRow(ROW.R3);
				} else if (time_day.contains("7-") || time_day.contains("-8")) {
					classNode.setRow(ROW.R4);
				} else if (time_day.contains("9-") || time_day.contains("-10")) {
					classNode.setRow(ROW.R5);
				} else if (time_day.contains("11-") || time_day.contains("-12")) {
					classNode.setRow(ROW.R6);
				}
			}
			list.add(classNode);
		}
		return list;
	}

	@Override
	public void freshImage() {
		webTool.freshImage();
	}

	@Override
	public void initSchool(Context ctxt) {

		context = ctxt;
		// init school
		webTool = new SchoolWebTool(
				"http://210.42.72.73:888/jwweb/_data/index_LOGIN.aspx",
				"http://210.42.72.73:888/jwweb/_data/index_LOGIN.aspx",
				"http://210.42.72.73:888/jwweb/znpk/Pri_StuSel_rpt.aspx",
				"http://210.42.72.73:888/jwweb/znpk/Pri_StuSel_rpt.aspx",
				"http://210.42.72.73:888/jwweb/sys/ValidateCode.aspx", "gb2312",
				ctxt, this, this);
		ArrayList<NameValuePair> postParams = new ArrayList<NameValuePair>();
		postParams.add(new BasicNameValuePair("px", "0"));
		postParams.add(new BasicNameValuePair("rad", "1"));
		postParams.add(new BasicNameValuePair("Sel_XNXQ", "20131"));
		webTool.setGetClassTableParams(1, postParams);
		webTool.setIsLoginJsInner(false);

	}

	@Override
	public void onHttpImageLoad(Bitmap bitmap) {
		((OnHttpImageLoadListener) context).onHttpImageLoad(bitmap);
	}

	@Override
	public void onHttpUrlFinish(String operation, String result) {
		Log.i("MainActivity--", result);
		if (operation.equals("finish login")) {
			// A response that still contains cCode, the field name passed for the verification
			// code in startWork, is taken as a failed login; otherwise the timetable request
			// starts.
			if (result.contains("cCode")) {
				((OnHttpUrlFinishListener) context).onHttpUrlFinish("ERROR",
						"登录失败，请检查用户名和密码");
			} else {
				webTool.startGetClassTable();
			}
		} else if (operation.equals("temp")) {

		} else if (operation.equals("finish get classtable")) {
			((OnHttpUrlFinishListener) context).onHttpUrlFinish(operation,
					result);
		}

	}

	@Override
	public void startWork(String student_id, String password, String code) {
		webTool.setLoginParams(student_id, "UserID", password, "PassWord", code,
				"cCode", 0, "Logon");
		webTool.startLogin();
	}

}
