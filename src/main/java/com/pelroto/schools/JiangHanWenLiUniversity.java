/*
 * Logs a student in with a form post and parses the returned timetable grid, without SchoolWebTool
 * or a verification code. initSchool must run before startWork, because it stores the context as
 * the result listener and builds HttpTools with this object as callback. startWork launches a
 * LoginTask thread, and onHttpUrlFinish uses stage to tell a login reply from a timetable reply,
 * requesting classTableUrl after a login reply without the error marker. analysis turns each grid
 * cell's links into ClassNode entries via stringToNode.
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

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class JiangHanWenLiUniversity extends BasicSchool implements
		OnHttpImageLoadListener, OnHttpUrlFinishListener {

	private Context context;
	private Handler handler;
	private OnHttpUrlFinishListener listener;

	ArrayList loginParams;
	HttpTools httpTools;

	String loginUrl = "http://59.173.249.245/wljiaowu/JwXs/LoginCheck.asp";
	private String classTableUrl = "http://59.173.249.245/wljiaowu/jwxs/Xsxk/Xk_XsxkRight_Kb.asp?noshowtool=true";

	/**
	 * Tells onHttpUrlFinish which request an "OK" result answers; only "login" and "getclasstable"
	 * are acted on.
	 */
	String stage = "";

	public JiangHanWenLiUniversity() {
		handler = new PageLoadClient(this);
	}
	@Override
	public ArrayList analysis(String html) {

		ArrayList<ClassNode> list = new ArrayList<ClassNode>();
		
		
		// Row i and cell j of the first table map straight to ROW and COLUMN, skipping the header
		// row and the first column, so grid position alone sets each node's row and column.
		Document doc = Jsoup.parse(html,"utf-8");
		Elements trs = doc.select("table").get(0).select("tr");
		for(int i =1 ; i <trs.size();i++){
			Elements tds = trs.get(i).select("td");
			for(int j = 1 ;j <tds.size();j++ ){
				Elements as = tds.get(j).select("a");
				// Each link describes one course, so two links give two nodes for the same cell;
				// cells with no link or more than two links add nothing.
				if(as.size() ==2){
					Element a1 =as.get(0);
					Element a2 =as.get(1);
					
					String one = a1.attributes().toString();
					String two = a2.attributes().toString();
					ClassNode classNode1 = stringToNode(one);
					classNode1.setRow(ROW.toEnum(i));
					classNode1.setColumn(COLUMN.toEnum(j));
					ClassNode classNode2 = stringToNode(two);
					classNode2.setRow(ROW.toEnum(i));
					classNode2.setColumn(COLUMN.toEnum(j));
					list.add(classNode1);
					list.add(classNode2);
					
				}else if(as.size() ==1){
					Element a =as.get(0);
					String one = a.attributes().toString();
					ClassNode classNode = stringToNode(one);
					classNode.setRow(ROW.toEnum(i));
					classNode.setColumn(COLUMN.toEnum(j));
					list.add(classNode);
				}
				
			}
		}
		

		return list;
	}

	@Override
	public void freshImage() {
	}

	@Override
	public void initSchool(Context ctxt) {

		context = ctxt;
		listener = ((OnHttpUrlFinishListener) context);
		httpTools = new HttpTools(this, "WINDOWS-936",
				0);

	}

	@Override
	public void onHttpImageLoad(Bitmap bitmap) {
	}

	@Override
	public void onHttpUrlFinish(String operation, String result) {
		// Results other than "OK" are ignored. A login reply containing the error marker is
		// reported as a failure; otherwise a message with what = 0 goes to the handler and the
		// timetable page is requested.
		if (operation.equals("OK")) {
			if (stage.equals("login")) {
				if (result.contains("错误")) {
					listener.onHttpUrlFinish("ERROR", "登录失败");
				} else {
					Message msg = new Message();
					msg.what = 0;
					handler.sendMessage(msg);
					httpTools.gettUrl(classTableUrl);
				}

			} else if (stage.equals("getclasstable")) {
				listener.onHttpUrlFinish("finish get classtable", result);
			}

		}
	}

	@Override
	public void startWork(String student_id, String password, String code) {
		loginParams = new ArrayList();
		NameValuePair data1 = new BasicNameValuePair("LoginLb", "xs");
		NameValuePair data2 = new BasicNameValuePair("Account", student_id);
		NameValuePair data3 = new BasicNameValuePair("PassWord", password);
		loginParams.add(data1);
		loginParams.add(data2);
		loginParams.add(data3);
		Thread t = new Thread(new LoginTask(this));
		// stage is set before the thread starts so that the reply is read as a login result.
		stage = "login";
		t.start();
	}

	public ClassNode stringToNode(String input) {
		ClassNode node = new ClassNode();
		// Each field is read from the serialized link attributes, between its label and the next
		// label; +5 skips the four-character label and the character after it. Every label must be
		// present, or substring throws.
		String time_week = input.substring(input.indexOf("上课周次") + 5,
				input.indexOf("开课地点"));
		time_week += "周";

		String className = input.substring(input.indexOf("课程名称") + 5,
				input.indexOf("授课教师"));
		String teacherName = input.substring(input.indexOf("授课教师") + 5,
				input.indexOf("开课时间"));
		String classPlace = input.substring(input.indexOf("开课地点") + 5,
				input.indexOf("上课班级"));

		node.setTime_week(time_week);
		node.setClassName(className);
		node.setTeacherName(teacherName);
		node.setClassPlace(classPlace);

		return node;
	}
}
