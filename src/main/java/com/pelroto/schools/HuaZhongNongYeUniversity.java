/*
 * Logs a student in through SchoolWebTool, fetches the timetable page itself and parses it into
 * ClassNode entries. initSchool must run first: it stores the context, which the callbacks cast to
 * the listener interfaces, and builds webTool with this object as listener. After startWork
 * submits the login, a "finish login" callback makes onHttpUrlFinish request the timetable with
 * webTool's cookies and pass its text, or an "ERROR" message, to the context. analysis walks the
 * timetable rows, using the inner JavaTest helper to read weekday and week range from each
 * course's time text.
 */
package com.pelroto.schools;

import android.content.Context;
import android.graphics.Bitmap;

import com.zaldetec.school.tool.OnHttpImageLoadListener;
import com.zaldetec.school.tool.OnHttpUrlFinishListener;
import com.zaldetec.school.tool.SchoolWebTool;
import com.classtable.DAO.entity.COLUMN;
import com.classtable.DAO.entity.ClassNode;
import com.classtable.DAO.entity.ROW;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SystemDefaultRoutePlanner;
import org.apache.http.message.BasicNameValuePair;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 华中农业大学
 */
public class HuaZhongNongYeUniversity extends BasicSchool implements
		OnHttpImageLoadListener, OnHttpUrlFinishListener {
	/**
	 * Stored by startWork because the timetable URL in onHttpUrlFinish is built from it; a "finish
	 * login" callback before startWork would put "null" into that URL.
	 */
	String studentId;
	String password;
	private boolean working = false;
	private Context context;

	/**
	 * Each table row is serialized and split on '>', so every fragment is one piece of text
	 * followed by the start of the next tag, which split("<")[0] cuts off. A fragment with the
	 * week/section markers yields one ClassNode, whose name, teacher and place are the fragments
	 * two before, one after and two after it.
	 */
	@Override
	public ArrayList analysis(String html) {

		ArrayList<ClassNode> list = new ArrayList<ClassNode>();

		Document doc = Jsoup.parse(html);
		int row = 0;
		Element element = doc.getElementById("Table1");

		// Rows are the children of Table1's first child element; if Table1 is absent,
		// getElementById returns null and this line throws.
		Elements trs00 = element.children().get(0).children();

		for (int i = 2; i < trs00.size(); i++) {

			Element td = trs00.get(i);
			// k[2] begins with the text of the row's first cell, after the <tr> and <td> tags.
			String[] k = td.toString().split(">");

			/**
			 * 设置一个标记位判断在节数的第几节
			 */
			if (k[2].contains("上午") || k[2].contains("2"))
				row = 1;

			// The checks run in order and a later match overrides an earlier one: a label "12"
			// first hits the "2" test (row 1) and is moved to row 6 by the last test. A row
			// matching none keeps the previous row's value, since row lives outside the loop.
			if ((k[2].contains("3")) || (k[2].contains("4")))
				row = 2;

			if ((k[2].contains("下午")) || (k[2].contains("6")))
				row = 3;

			if ((k[2].contains("7")) || (k[2].contains("8")))
				row = 4;

			if ((k[2].contains("晚上")) || (k[2].contains("10")))
				row = 5;

			if ((k[2].contains("11")) || (k[2].contains("12")))
				row = 6;

			JavaTest deal = new JavaTest();

			int clum = 1;
			for (int j = 3; j < k.length; j++) {

				if ((k[j].contains("周")) && (k[j].contains("第"))
						&& (k[j].contains("节")))

				{
					ClassNode classNode = new ClassNode();
					classNode.setClassName(k[j - 2].split("<")[0]);

					deal.getTime(k[j].split("<")[0]);
					// Odd rows take the weekday written in the time text, and even rows take the
					// position counted by clum; e.g. i = 3 uses getClum(), while i = 4 uses clum.
					if ((i % 2) == 1) {
						classNode.setColumn(COLUMN.toEnum(deal.getClum()));
					} else {
						classNode.setColumn(COLUMN.toEnum(clum));
					}

					// A place fragment that ends in a closing td means this course ends its cell,
					// so the next course counts toward the next column.
					if (k[j + 2].contains("/td")) {
						clum++;
					}

					classNode.setTime_week(deal.getTimeweek());
					classNode.setRow(ROW.toEnum(row));
					classNode.setTime_week_begin(deal.getBegin_time());
					classNode.setTime_week_end(deal.getEnd_time());
					classNode.setTeacherName(k[j + 1].split("<")[0]);
					classNode.setClassPlace(k[j + 2].split("<")[0]);
					j++;
					j++;
					if (j + 2 < k.length) {
						if (k[j + 2].contains("/td")) {
							k[j + 2].split("<")[0].equals("&nbsp;");
						}
					}

					list.add(classNode);

				} else if ((k[j].contains("&nbsp;") || k[j].contains("\td"))) {

					clum += 2;
				}

			}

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
				"http://jw.hzau.edu.cn/default2.aspx",
				"http://jw.hzau.edu.cn/xs_main.aspx?xh=0000000000000",
				"http://210.42.72.73:888/jwweb/znpk/Pri_StuSel_rpt.aspx",
				"http://210.42.72.73:888/jwweb/znpk/Pri_StuSel_rpt.aspx",
				"http://jw.hzau.edu.cn/CheckCode.aspx", "gb2312", ctxt, this,
				this);
		ArrayList<NameValuePair> postParams = new ArrayList<NameValuePair>();
		postParams.add(new BasicNameValuePair("px", "0"));
		postParams.add(new BasicNameValuePair("rad", "1"));
		postParams.add(new BasicNameValuePair("Sel_XNXQ", "20131"));
		webTool.setGetClassTableParams(0,
				postParams);

	}

	@Override
	public void onHttpImageLoad(Bitmap bitmap) {
		((OnHttpImageLoadListener) context).onHttpImageLoad(bitmap);
	}

	@SuppressWarnings("unused")
	@Override
	public void onHttpUrlFinish(String operation, String result) {
		if (operation.equals("finish login")) {
			String cookies = webTool.getCookies();

			// Keeps the text from "xm=" up to the next '&', with the key included, so it can be
			// appended to the query unchanged; e.g. "a=1&xm=X&b=2" gives "xm=X". A result without
			// "xm=" makes substring(-1) throw.
			String in = result
					.substring(result.indexOf("xm="));
			String xm = in.substring(0, in.indexOf('&'));
			String url = "http://jw.hzau.edu.cn/xskbcx.aspx?xh=" + studentId
					+ "&" + xm + "&gnmkdm=N121603";

			HttpGet getClass = new HttpGet(url);
			getClass.setHeader("Cookie", cookies);
			getClass.setHeader("Referer", "http://jw.hzau.edu.cn/xskbcx.aspx?xh="
					+ studentId);
			// 如果发生循环跳转，允许
			HttpClient httpClient = new DefaultHttpClient() {{ setRoutePlanner(new SystemDefaultRoutePlanner(null)); }};
			// The client built above routes through the platform's default proxy selector; this
			// parameter keeps redirects back to a visited URL from aborting the request.
			getClass.getParams().setParameter(
					"http.protocol.allow-circular-redirects", true);
			try {
				HttpResponse httpResponse = httpClient.execute(getClass);

				// Any status other than 200, and any ClientProtocolException or IOException,
				// reaches the context as "ERROR" with a fixed message instead of a timetable.
				if (httpResponse.getStatusLine().getStatusCode() == 200) {
					// 取出响应字符串
					// 获取相应实体
					HttpEntity entity = httpResponse.getEntity();
					InputStream inputStream = entity.getContent();
					// Decoded as gb2312, the charset given to SchoolWebTool; readLine drops line
					// breaks, so the lines are joined without separators.
					BufferedReader sBuffer = new BufferedReader(
							new InputStreamReader(inputStream, "gb2312"));
					StringBuffer stringBuffer = new StringBuffer();
					String line = "";
					while ((line = sBuffer.readLine()) != null) {
						stringBuffer.append(line);
					}
					sBuffer.close();
					String temp = stringBuffer.toString();
					((OnHttpUrlFinishListener) context).onHttpUrlFinish(
							"finish get classtable", temp);
				} else {
					((OnHttpUrlFinishListener) context).onHttpUrlFinish("ERROR",
							"获取课表失败");
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				((OnHttpUrlFinishListener) context).onHttpUrlFinish("ERROR",
						"获取课表失败");
			} catch (IOException e) {
				e.printStackTrace();
				((OnHttpUrlFinishListener) context).onHttpUrlFinish("ERROR",
						"获取课表失败");
			} finally {
				httpClient.getConnectionManager().shutdown();
			}
		} else if (operation.equals("temp")) {
			// A "temp" report counts as a login failure only while the flag set by startWork is
			// up; clearing the flag stops later "temp" callbacks from repeating the report.
			if (working) {
				((OnHttpUrlFinishListener) context).onHttpUrlFinish("ERROR",
						"登录失败");
				working = false;
			}
		} else if (operation.equals("finish get classtable")) {

			((OnHttpUrlFinishListener) context).onHttpUrlFinish(operation,
					result);
		}

	}

	@Override
	public void startWork(String student_id, String password, String code) {
		studentId = student_id;
		this.password = password;
		webTool.setLoginFinishPage("http://jw.hzau.edu.cn/xs_main.aspx?xh="
				+ student_id);
		webTool.setLoginParams(student_id, "TextBox1", password, "TextBox2",
				code, "TextBox3", 1, "Button1");
		webTool.startLogin();
		working = true;
	}

/*************************
 * 华中农业大学课表解析内部类
 ***********************/
	public class JavaTest {
		private int row;
		private int column;
		private String timeWeek;
		private int beginTime;
		private int endTime;

		public JavaTest() {

		}

		public int getBegin_time() {
			return beginTime;
		}

		public int getClum() {
			return column;
		}

		public int getEnd_time() {
			return endTime;
		}

		public int getRow() {
			return row;
		}

		/**
		 * Expects text such as the example below: the part before '{' sets column and row, and the
		 * part after it sets the week range. Text without '{' or '-' throws.
		 */
		public void getTime(String jsk) {
			String[] ke = jsk.split("\\{");
			if (ke[0].contains("一"))
				column = 1;

			if (ke[0].contains("二"))
				column = 2;
			if (ke[0].contains("三"))
				column = 3;
			if (ke[0].contains("四"))
				column = 4;
			if (ke[0].contains("五"))
				column = 5;
			if (ke[0].contains("六"))
				column = 6;
			if (ke[0].contains("日"))
				column = 7;
			if (ke[0].contains("1") || ke[0].contains("2"))
				row = 1;
			if (ke[0].contains("3") || ke[0].contains("4"))
				row = 2;
			if (ke[0].contains("5") || ke[0].contains("6"))
				row = 3;
			if (ke[0].contains("7") || ke[0].contains("8"))
				row = 4;
			if (ke[0].contains("9") || ke[0].contains("10"))
				row = 5;
			if (ke[0].contains("11") || ke[0].contains("12"))
				row = 6;

			/**
			 * 4-9{第1-17周}
			 */
			String fs = ke[1];
			// end holds the dash position and begin holds the position of 周. For "第1-17周}", end is
			// 2 and begin is 5, so beginTime is "1" from substring(1,2) (one leading character
			// skipped), endTime is "17" from substring(3,5), and timeWeek is "第1-17周".
			int end = fs.indexOf("-");

			int begin = fs.indexOf("周");

			String sef = ke[1].split("\\}")[0];
			timeWeek = sef;
			String ser = ke[1].substring(1, end);
			beginTime = Integer.parseInt(ser);

			String ces = ke[1].substring(end + 1, begin);
			endTime = Integer.parseInt(ces);
		}

		public String getTimeweek() {
			return timeWeek;
		}
	}
}
