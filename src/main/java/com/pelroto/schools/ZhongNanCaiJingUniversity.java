/*
 * Logs in through HttpTools and a background thread, then fetches a course view page and parses it
 * into ClassNode entries. requestAction records which request is pending, so each "OK" reply is
 * read either as a login result or as timetable content. On a successful login, a message is
 * posted to the handler and the course view is requested. analysis walks the third table inside
 * the first "table_biankuan" element. Table row and cell indices become ROW and COLUMN, and each
 * cell holding one or two font elements yields one or two nodes through stringToNode.
 */
package com.pelroto.schools;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.zaldetec.school.tool.HttpTools;
import com.zaldetec.school.tool.OnHttpImageLoadListener;
import com.zaldetec.school.tool.OnHttpUrlFinishListener;
import com.classtable.DAO.entity.COLUMN;
import com.classtable.DAO.entity.ClassNode;
import com.classtable.DAO.entity.ROW;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class ZhongNanCaiJingUniversity extends BasicSchool implements
		OnHttpImageLoadListener, OnHttpUrlFinishListener {

	private Context context;
	HttpTools httpTools;
	private OnHttpUrlFinishListener listener;
	String loginUrl = "http://202.114.224.81:7777/pls/wwwbks/bks_login2.login";
	private String courseViewUrl = "http://202.114.224.81:7777/pls/wwwbks/xk.CourseView";
	ArrayList pendingParams;
	String requestAction = "";
	/**
	 * The handler receives message 0 after a successful login.
	 */
	private Handler handler = new LoginHandler(this);

	@Override
	public ArrayList analysis(String classTableString) {
		ArrayList nodeList = new ArrayList();

		Document document = Jsoup.parse(classTableString, "utf-8");
		Elements classTableElements = document.getElementsByClass(
				"table_biankuan").get(0).select("table").get(2).select("tr");

		// Row 0 and cell 0 of each row are skipped. i and j map directly to ROW.toEnum and
		// COLUMN.toEnum.
		for (int i = 1; i < classTableElements.size(); i++) {

			Elements tempElement = classTableElements.get(i).select("td");
			for (int j = 1; j < tempElement.size(); j++) {
				String str = tempElement.get(j).text();
				Elements tempElement2 = tempElement.get(j).select("font");

				// The font elements carry the week text. A cell with no font, or with more than
				// two, adds nothing.
				if (tempElement2.size() == 2) {
					String str1 = tempElement2.get(0).text();
					String str2 = tempElement2.get(1).text();

					// a cell holding two courses is split after the first week text
					String str3 = str.substring(0,
							str.indexOf(str1) + str1.length());
					// The second course starts one character after the first week text, which
					// skips a separator.
					String str4 = str.substring(str.indexOf(str1)
							+ str1.length() + 1);

					ClassNode classNode1 = stringToNode(str3, str1);

					classNode1.setRow(ROW.toEnum(i));
					classNode1.setColumn(COLUMN.toEnum(j));

					ClassNode classNode2 = stringToNode(str4, str2);

					classNode2.setRow(ROW.toEnum(i));
					classNode2.setColumn(COLUMN.toEnum(j));

					nodeList.add(classNode1);
					nodeList.add(classNode2);
				} else if (tempElement2.size() == 1) {
					String str1 = tempElement2.get(0).text();
					String str2 = str.substring(0,
							str.indexOf(str1) + str1.length());

					ClassNode classNode = stringToNode(str2, str1);

					classNode.setRow(ROW.toEnum(i));
					classNode.setColumn(COLUMN.toEnum(j));

					nodeList.add(classNode);
				} else {
					tempElement2.size();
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
		// The context must implement OnHttpUrlFinishListener, or this cast throws
		// ClassCastException.
		this.listener = (OnHttpUrlFinishListener) context;
		httpTools = new HttpTools(this, "gb2312", 0);
	}

	@Override
	public void onHttpImageLoad(Bitmap bitmap) {
	}

	@Override
	public void onHttpUrlFinish(String action, String content) {
		if (action.equals("OK")) {
			if (requestAction.equals("login")) {
				// A login reply containing "错误" counts as a failure.
				if (content.contains("错误")) {
					listener.onHttpUrlFinish("ERROR", "登录失败");
				} else {
					// Message 0 is sent before the course view is requested.
					Message message = new Message();
					message.what = 0;
					handler.sendMessage(message);
					httpTools.gettUrl(courseViewUrl);
				}
			} else if (requestAction.equals("getclasstable")) {
				listener.onHttpUrlFinish("finish get classtable", content);
			}
		} else if (action.equals("ERROR")) {
			((OnHttpUrlFinishListener) this.context).onHttpUrlFinish(action,
					content);
		}
	}

	@Override
	public void startWork(String studentId, String password, String verifyCode) {
		// The stuid and pwd pairs are built before the thread starts.
		pendingParams = new ArrayList();
		BasicNameValuePair studentNumberValuePair = new BasicNameValuePair(
				"stuid", studentId);
		BasicNameValuePair passwordPair = new BasicNameValuePair("pwd",
				password);
		pendingParams.add(studentNumberValuePair);
		pendingParams.add(passwordPair);

		Thread thread = new Thread(new LoginRunnable(this));
		// This is set before start, so a reply handled on the new thread sees "login".
		requestAction = "login";
		thread.start();
	}

	/**
	 * Example: str1 "Name(X) Room101 ABC 1-16" with str2 "1-16" is cut one character before the
	 * week text, giving "Name(X) Room101 ABC". The name ends at the first ")". After skipping one
	 * character, the place is everything but the last four characters ("Room101") and the teacher
	 * is the last three ("ABC"). If str2 is missing from str1, substring throws.
	 */
	public ClassNode stringToNode(String str1, String str2) 
	{
			// str1 holds the course text, str2 the week text inside it
			String str3 = str1.substring(0, str1.indexOf(str2) - 1);

			// class name ends with ")"
			int index = str3.indexOf(")");
			String className = str3.substring(0, index + 1);
	
			String str5 = str3.substring(index+2);
			String classplace = str5.substring(0, str5.length()-4);//上课地点
			String teacher = str5.substring(str5.length()-3);
	
			ClassNode node = new ClassNode();
			node.setTime_week(str2);
			node.setClassName(className);
			node.setTeacherName(teacher);
			node.setClassPlace(classplace);

		return node;

	}

}
