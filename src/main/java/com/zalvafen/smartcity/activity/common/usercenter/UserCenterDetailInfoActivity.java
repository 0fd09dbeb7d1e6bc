/*
 * Shows the signed-in user's profile as two lists, personal and school, each built from
 * UserSession as name/value maps and bound by a SimpleAdapter to one row layout. Row clicks go to
 * separate listeners that are given this activity. When an editing screen returns,
 * onActivityResult refills the affected list from the session and notifies its adapter. The
 * birthday read during list building is kept in a field and seeds the date picker. The back key
 * returns RESULT_OK with the starting intent.
 */
package com.zalvafen.smartcity.activity.common.usercenter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.zalvafen.smartcity.R;
import com.zalvafen.smartcity.activity.ParentTitleActivity;
import com.zalvafen.smartcity.bean.global.UserSession;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户中心-个人资料信息显示界面
 */

public class UserCenterDetailInfoActivity extends ParentTitleActivity{
	
	/**
	 * Keys used by every row map; the adapters' from-arrays bind them to item_name and item_text
	 * in that order.
	 */
	private final static String NAME = "name";
	private final static String VALUE = "value";
	
	
	/**
	 * 个人资料显示列表
	 */
	private ListView personalInfoList;
	
	/**
	 * 学校资料显示列表
	 */
	private ListView schoolInfoList;
	
	/**
	 * Backing lists held by the adapters; the refresh methods clear and refill these same
	 * instances, which is why notifyDataSetChanged shows the new rows.
	 */
	List personalInfoData;
	
	List schoolInfoData;
	
	SimpleAdapter personalInfoAdapter;
	
	SimpleAdapter schoolInfoAdapter;
	
	Handler handler;
	
	String pendingValue;
	
	/**
	 * Birthday from UserSession, taken while the lists are built; showBirthdayPicker expects null,
	 * empty, or hyphen-separated year-month-day.
	 */
	String birthday;
	
	int enrollmentYear;
	
	int requestCode;
	
	Context context;
	
	private Boolean initialized = false;
	
	/**
	 * 信息显示界面视图初始化
	 */
	private void initViews(){
		ImageView backButton = (ImageView)this.findViewById(R.id.button_back);
		backButton.setOnClickListener(new FinishWithResultListener(this));
		personalInfoList = (ListView)this.findViewById(R.id.personal_info_list);
		schoolInfoList = (ListView)this.findViewById(R.id.school_info_list);
		
		
		// Each list must be built before its adapter is created, because the adapter is given this
		// exact list object.
		personalInfoData = buildPersonalInfo();
		personalInfoAdapter = new SimpleAdapter(this, personalInfoData, R.layout.usercenter_detail_info_list_item,
				new String[]{NAME,VALUE},new int[]{R.id.item_name,R.id.item_text});
		personalInfoList.setAdapter(personalInfoAdapter);
		personalInfoList.setOnItemClickListener(new DetailItemClickListener(this));
		
		schoolInfoData = buildSchoolInfo();
		schoolInfoAdapter = new SimpleAdapter(this, schoolInfoData, R.layout.usercenter_detail_info_list_item,
				new String[]{NAME,VALUE},new int[]{R.id.item_name,R.id.item_text});
		schoolInfoList.setAdapter(schoolInfoAdapter);
		schoolInfoList.setOnItemClickListener(new EducationItemClickListener(this));
		
	}
	
	private void initHandler(){
		handler = new UpdateResultHandler(this);
	}
	
	/**
	 * 构建个人信息显示列表
	 */
	private List buildPersonalInfo(){
		UserSession user = UserSession.getInstance();
		List list = new ArrayList();
		Map map;
		map = new HashMap();
		map.put(NAME, "昵称");
		map.put(VALUE, user.getNickname());
		list.add(map);
		map = new HashMap();
		map.put(NAME, "性别");
		map.put(VALUE, user.getGender());
		list.add(map);
		// Captured here without adding a row.
		enrollmentYear = user.getEnrollmentYear();
		map = new HashMap();
		map.put(NAME, "邮箱");
		map.put(VALUE, user.getEmail());
		list.add(map);
		map = new HashMap();
		map.put(NAME, "生日");
		map.put(VALUE, user.getBirthday());
		list.add(map);
		birthday = user.getBirthday();
		return list;
	}
	
	/**
	 * 构建学校信息显示列表
	 */
	private List buildSchoolInfo(){
		UserSession user = UserSession.getInstance();
		List list = new ArrayList();
		Map map;
		map = new HashMap();
		map.put(NAME, "学校");
		// An empty school is shown as "未知" (unknown); getSchool must not return null, since equals
		// is called on it.
		map.put(VALUE, user.getSchool().equals("") ? "未知" : user.getSchool());
		list.add(map);
		map = new HashMap();
		map.put(NAME, "学院");
		map.put(VALUE, user.getDepart());
		list.add(map);
		map = new HashMap();
		map.put(NAME, "校区");
		map.put(VALUE, user.getCampus());
		list.add(map);
		map = new HashMap();
		map.put(NAME, "学历");
		map.put(VALUE, formatDegree(user.getEducation()));
		list.add(map);
		birthday = user.getBirthday();
		return list;
	}
	
	/**
	 * Maps education codes "1" to "4" to degree labels; "0" and any other string, such as "7",
	 * give "未知". s must be non-null because equals is called on it.
	 */
	String formatDegree(String s){
		return s.equals("0") ? "未知" : 
			s.equals("1") ? "专科" :
			s.equals("2") ? "本科" :
			s.equals("3") ? "硕士" : 
			s.equals("4") ? "博士" : "未知";
	}
	
	/**
	 * Refills the existing list in the same order as buildPersonalInfo but leaves the
	 * enrollmentYear and birthday fields unchanged.
	 */
	private void refreshPersonalInfo(){
		personalInfoData.clear();
		UserSession user = UserSession.getInstance();
		Map map;
		map = new HashMap();
		map.put(NAME, "昵称");
		map.put(VALUE, user.getNickname());
		personalInfoData.add(map);
		map = new HashMap();
		map.put(NAME, "性别");
		map.put(VALUE, user.getGender());
		personalInfoData.add(map);
		map = new HashMap();
		map.put(NAME, "邮箱");
		map.put(VALUE, user.getEmail());
		personalInfoData.add(map);
		map = new HashMap();
		map.put(NAME, "生日");
		map.put(VALUE, user.getBirthday());
		personalInfoData.add(map);
	}
	
	private void refreshSchoolInfo(){
		schoolInfoData.clear();
		UserSession user = UserSession.getInstance();
		Map map;
		map = new HashMap();
		map.put(NAME, "学校");
		map.put(VALUE, user.getSchool().equals("") ? "未知" : user.getSchool());
		schoolInfoData.add(map);
		map = new HashMap();
		map.put(NAME, "学院");
		map.put(VALUE, user.getDepart());
		schoolInfoData.add(map);
		map = new HashMap();
		map.put(NAME, "校区");
		map.put(VALUE, user.getCampus());
		schoolInfoData.add(map);
		map = new HashMap();
		map.put(NAME, "学历");
		map.put(VALUE, formatDegree(user.getEducation()));
		schoolInfoData.add(map);
	}
	
	/**
	 * Field initializers run at construction, so this task holds the activity before onCreate
	 * runs.
	 */
	Runnable syncTask = new FetchUserInfoTask(this);

	/**
	 * 显示生日选取窗口相关处理代码
	 */
	protected void showBirthdayPicker(int requestCode){
		// The dialog is shown before the picker is initialized; init still applies because it acts
		// on the same view instance inside the dialog.
		LayoutInflater inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.usercenter_university_date_picker,null);
		DatePicker datePicker  = (DatePicker)view.findViewById(R.id.datePicker); 
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(birthday)
		.setView(view)
		.setPositiveButton("确定", new DateConfirmListener(this, datePicker)).show();
		Calendar calendar = Calendar.getInstance();
		int currentYear = calendar.get(Calendar.YEAR);
		int currentMonth = calendar.get(Calendar.MONTH);
		int currentDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
		int year;
		int month;
		int day;
		int fd;
		int fm;
		int fy;
		if(birthday != null && birthday.length() > 0){ 
			builder.setTitle(birthday);
			String[] dateParts = birthday.split("\\-");
			// For "1995-07-20" this gives year 1995, month 6 (DatePicker months are zero-based)
			// and day 20; a non-empty birthday with fewer than three numeric parts throws.
			fy = Integer.parseInt(dateParts[0]);
			fm = Integer.parseInt(dateParts[1]) - 1;
			fd = Integer.parseInt(dateParts[2]);
			year = fy;
			month = fm;
			day = fd;
		}else{
			// With no birthday, the picker starts on today's date.
			year = currentYear;
			month = currentMonth;
			day = currentDayOfMonth;
		}
		datePicker.requestFocus();
		// The change listener is also given today's date.
		datePicker.init(year, month, day, new DateChangedListener(this, currentYear, currentMonth, currentDayOfMonth));
	}
	
	/**
	 * 修改用户资料完成回调函数，刷新显示的用户信息
	 */
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data){
		// Cancelled results are ignored, and codes other than 0, 1 and 2 do nothing; for code 1,
		// data must be non-null.
		if(resultCode != RESULT_CANCELED){
			switch(requestCode){
			case 0 :
				refreshPersonalInfo();
				personalInfoAdapter.notifyDataSetChanged();
				break;
			case 1 :
				String college = data.getStringExtra("title");
				UserSession user = UserSession.getInstance();
				if(college != null 
				&& college.length() > 0 
				&& !college.equals(user.getSchool())){
					user.setSchool(college);
					// The session is updated before the save thread starts, so the refresh right
					// after reads the new school without waiting for the save.
					new UserInfoSaveThread(this).start();
					refreshSchoolInfo();
					schoolInfoAdapter.notifyDataSetChanged();
				}
				break;
			case 2 :
				refreshSchoolInfo();
				schoolInfoAdapter.notifyDataSetChanged();
			}
		}
	}
	
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.usercenter_detail_info_normal);
		// context must be set before initViews, which creates listeners that receive this
		// activity.
		context = this;
		initViews();
		initHandler();
	}
	
	Runnable refreshTask = new RefreshInfoRunnable(this);
	
	/**
	 * 返回键关闭信息页面并返回结果，其他按键为正常响应
	 */
	public boolean onKeyDown(int keyCode,KeyEvent event){
		if(keyCode == KeyEvent.KEYCODE_BACK 
		&& event.getAction() == KeyEvent.ACTION_DOWN){
			// Passes back the intent that started this activity, so the caller gets its own extras
			// with RESULT_OK.
			setResult(RESULT_OK,getIntent());
			this.finish();
			// Called after finish to replace the exit animation with the slide-out.
			overridePendingTransition(0, R.anim.usercenter_slide_out);
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
	
}
