/*
 * Logs in to a web timetable service and turns the returned timetable page into a list of
 * ClassNode entries. initSchool must run first: it builds the inherited webTool and sets the
 * timetable request parameters. startWork then fills in the login form and starts the login.
 * Replies come back to onHttpUrlFinish, which fetches the timetable after a successful login and
 * passes the final result or an error to the context. analysis reads parallel columns of cells and
 * fills empty cells from the row before, using static fields that all instances share.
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

import org.apache.http.message.BasicNameValuePair;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class WuHanChuanBoUniversity extends BasicSchool implements OnHttpImageLoadListener,
		OnHttpUrlFinishListener {

	private Context context;

	public WuHanChuanBoUniversity() {
		super();
	}

	@Override
	public ArrayList analysis(String classTableString) {
		ArrayList nodeList = new ArrayList();

		Document doc = Jsoup.parse(classTableString);

		// Cells are matched by their width attribute, and the four lists are read in parallel by
		// row index i. The time list holds two cells per row: the week text at 2*i and the day and
		// period text at 2*i+1.
		Elements classTitleElement = doc.select("td[width=21%]");
		Elements teacherElement = doc.select("td[width=7%]");
		Elements timeElement = doc.select("td[width=9%]");

		Elements placeElement = doc.select("td[width=13%]");

		// Index 0 of each list is skipped. The bound comes from the class title list, so the other
		// lists must hold at least that many cells, and the time list twice as many, or get throws
		// IndexOutOfBoundsException.
		for (int i = 1; i < classTitleElement.size(); i++) {
			ClassNode node = new ClassNode();

			// class name
			if (!classTitleElement.get(i).text().equals("")) {
				currentClassName = classTitleElement.get(i).text();
			}
			node.setClassName(currentClassName);

			// teacher
			if (!teacherElement.get(i).text().equals("")) {
				teacherName = teacherElement.get(i).text();
			}
			node.setTeacherName(teacherName);

			// place
			if (!placeElement.get(i).text().equals("")) {
				classPlace = placeElement.get(i).text();
			}
			node.setClassPlace(classPlace);

			// time
			if (!timeElement.get(i * 2).text().equals("")) {
				timeWeek = timeElement.get(i * 2).text();
			}
			node.setTime_week(timeWeek);

			// time week begin & end
			if (timeWeek.contains("-")) {
				timeWeekBegin = Integer.parseInt(timeWeek.substring(0,
						timeWeek.indexOf("-")));
				if (timeWeek.contains(",")) {
					weekRangeText = timeWeek.substring(timeWeek
							.lastIndexOf(",") + 1);
					if (weekRangeText.contains("-")) {
						timeWeekEnd = Integer.parseInt(weekRangeText
								.substring(weekRangeText.indexOf("-") + 1));
					} else {
						timeWeekEnd = Integer.parseInt(weekRangeText);
					}
				} else {
					timeWeekEnd = Integer.parseInt(timeWeek.substring(
							timeWeek.indexOf("-") + 1, timeWeek.length()));
				}
			} else {
				timeWeekBegin = Integer.parseInt(timeWeek.split(",")[0]);
				timeWeekEnd = Integer.parseInt(timeWeek.substring(timeWeek
						.lastIndexOf(",") + 1));
			}

			node.setTime_week_begin(timeWeekBegin);
			node.setTime_week_end(timeWeekEnd);

			// time
			if (!timeElement.get(i * 2 + 1).text().equals("")) {
				rawTimeText = timeElement.get(i * 2 + 1).text();

				// The first day character found wins, so the order of these tests decides the
				// column.
				if (rawTimeText.contains("一")) {
					node.setColumn(COLUMN.C1);
					node.setTime_day("一");
				} else if (rawTimeText.contains("二")) {
					node.setColumn(COLUMN.C2);
					node.setTime_day("二");
				} else if (rawTimeText.contains("三")) {
					node.setColumn(COLUMN.C3);
					node.setTime_day("三");
				} else if (rawTimeText.contains("四")) {
					node.setColumn(COLUMN.C4);
					node.setTime_day("四");
				} else if (rawTimeText.contains("五")) {
					node.setColumn(COLUMN.C5);
					node.setTime_day("五");
				} else if (rawTimeText.contains("六")) {
					node.setColumn(COLUMN.C6);
					node.setTime_day("六");
				} else if (rawTimeText.contains("日")) {
					node.setColumn(COLUMN.C7);
					node.setTime_day("日");
				}

				node.setTime_classTime(rawTimeText.substring(
						rawTimeText.indexOf("[") + 1,
						rawTimeText.indexOf("]")));

				// The first "-" in the whole text is used, so no "-" may appear before "[". For
				// example, "[3-4X]" gives start 3 and end 4.
				classTimeStart = Integer
						.parseInt(rawTimeText.substring(
								rawTimeText.indexOf("[") + 1,
								rawTimeText.indexOf("-")));

				node.setTime_classTime_begin(classTimeStart);

				// The end is read up to one character before "]", so exactly one character must
				// follow the last digit. "[3-4]" would give an empty string and throw.
				classTimeEnd = Integer
						.parseInt(rawTimeText.substring(
								rawTimeText.indexOf("-") + 1,
								rawTimeText.indexOf("]") - 1));

				node.setTime_classTime_end(classTimeEnd);

				// The first match wins. For "[5-6X]", neither of the first two tests matches, and
				// "5-" then picks R3.
				if (rawTimeText.contains("[1-") || rawTimeText.contains("-2")) {
					node.setRow(ROW.R1);
				} else if (rawTimeText.contains("3-")
						|| rawTimeText.contains("-4")) {
					node.setRow(ROW.R2);
				} else if (rawTimeText.contains("5-")
						|| rawTimeText.contains("-6")) {
					node.setRow(ROW.R3);
				} else if (rawTimeText.contains("7-")
						|| rawTimeText.contains("-8")) {
					node.setRow(ROW.R4);
				} else if (rawTimeText.contains("9-")
						|| rawTimeText.contains("-10")) {
					node.setRow(ROW.R5);
				} else if (rawTimeText.contains("11-")
						|| rawTimeText.contains("-12")) {
					node.setRow(ROW.R6);
				}
			}
			nodeList.add(node);

		}


		return nodeList;
	}

	/**
	 * These static fields hold the carry-forward state for analysis and are shared by all
	 * instances and calls.
	 */
	static int classTimeEnd, timeWeekBegin, timeWeekEnd, classTimeStart;

	static String rawTimeText, teacherName, currentClassName, timeWeek,
			weekRangeText, classPlace;

	@Override
	public void freshImage() {
		webTool.freshImage();
	}

	@Override
	public void initSchool(Context context) {
		this.context = context;
		// This object is passed as both listeners, so image and request results come back to
		// onHttpImageLoad and onHttpUrlFinish. Exchanges use the gb2312 charset.
		webTool = new SchoolWebTool(
				"http://jwc.wspc.edu.cn/_data/index_LOGIN.aspx",
				"http://jwc.wspc.edu.cn/_data/index_LOGIN.aspx",
				"http://jwc.wspc.edu.cn/znpk/Pri_StuSel_rpt.aspx",
				"http://jwc.wspc.edu.cn/znpk/Pri_StuSel_rpt.aspx",
				"http://jwc.wspc.edu.cn/sys/ValidateCode.aspx", "gb2312",
				context, this, this);

		// These are the form pairs sent with the timetable request.
		ArrayList params = new ArrayList();
		params.add(new BasicNameValuePair("px", "0"));
		params.add(new BasicNameValuePair("rad", "1"));
		params.add(new BasicNameValuePair("Sel_XNXQ", "20131"));

		webTool.setGetClassTableParams(1, params);
		webTool.setIsLoginJsInner(false);
	}

	@Override
	public void onHttpImageLoad(Bitmap image) {
		((OnHttpImageLoadListener) this.context).onHttpImageLoad(image);
	}

	@Override
	public void onHttpUrlFinish(String action, String info) {
		// action = temp, finish login
		// action = temp, finish get classtable
		Log.i("MainActivity--", "" + info);

		// A login reply that still contains "cCode", the name of the verification code field,
		// counts as a failure. Any other reply starts the timetable fetch, whose "finish get
		// classtable" result is passed on below.
		if (action.equals("finish login")) {
			if (info.contains("cCode")) {
				((OnHttpUrlFinishListener) this.context).onHttpUrlFinish(
						"ERROR", "登录失败");
			} else {
				webTool.startGetClassTable();
			}
		} else if (action.equals("temp")) {
			// do nothing
		} else if (action.equals("finish get classtable")) {
			((OnHttpUrlFinishListener) this.context).onHttpUrlFinish(
					action, info);
		} else if (action.equals("ERROR")) {
			((OnHttpUrlFinishListener) this.context).onHttpUrlFinish(
					action, info);
		}
	}

	@Override
	public void startWork(String verifyCode, String studentId, String password) {
		int radio = 0;

		// The field names UserID, PassWord, cCode and Logon are the login form's names. radio is
		// always 0 here.
		webTool.setLoginParams(verifyCode, "UserID", studentId, "PassWord",
				password, "cCode", radio, "Logon");
		webTool.startLogin();
	}
}
